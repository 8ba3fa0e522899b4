/*
 * Keeps lessons in one SQLite table of seven text columns and reads them back as Lesson objects.
 * add binds its values in COLUMNS order, and query reads its cursor in that same order, so a
 * column's place in that string is both its bind index and its cursor index. find and getAll both
 * go through query. Nothing deduplicates rows, so a lesson added twice is stored twice.
 */
package com.example.media;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved favorite lessons, one row per lesson in its own SQLite file, kept in the order they
 * were added.
 */
public class FavoritesStore extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favorites";
    private static final String COLUMNS = "id, kana, meaning, name, description, romaji, url";

    public FavoritesStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, kana TEXT, meaning TEXT, name TEXT,"
                + " description TEXT, romaji TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved favorite is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Adds the lesson.
     */
    public void add(Lesson lesson) {
        // Values go in by position: the category name lands in kana, the type in meaning, the
        // video id in name, the title in description, the image url in romaji and the duration in
        // url.
        getWritableDatabase().execSQL("INSERT INTO " + TABLE + " (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{lesson.getId(), lesson.getCategoryName(), lesson.getType(), lesson.getVideoId(),
                        lesson.getTitle(), lesson.getImageUrl(), lesson.getDuration()});
    }

    /**
     * Removes every saved lesson with the lesson's id.
     */
    public void remove(Lesson lesson) {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE id = ?", new Object[]{lesson.getId()});
    }

    /**
     * The saved lessons with this id.
     */
    public List<Lesson> find(String id) {
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE id = ? ORDER BY rowid", new String[]{id});
    }

    /**
     * Every saved lesson, oldest first.
     */
    public List<Lesson> getAll() {
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY rowid", null);
    }

    private List<Lesson> query(String sql, String[] args) {
        List<Lesson> lessons = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Columns 0 to 6 are passed to the constructor in COLUMNS order, mirroring how add
            // stored them.
            lessons.add(new Lesson(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        return lessons;
    }
}
