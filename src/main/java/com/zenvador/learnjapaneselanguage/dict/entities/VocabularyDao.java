package com.zenvador.learnjapaneselanguage.dict.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.g;

/**
 * Maps Vocabulary to the VOCABULARY table; the property ordinals, column order in createTable,
 * cursor offsets in readEntity and bind indexes (ordinal + 1) must all stay in step.
 */
public class VocabularyDao extends a_2 {

    public static final String TABLENAME = "VOCABULARY";

    /**
     * Properties of entity Vocabulary, with their column names.
     */
    public static class Properties {
        public final static g idProperty = new g(0, Long.class, "id", true, "_id");
        public final static g wordProperty = new g(1, String.class, "word", false, "WORD");
        public final static g  enUsPronProperty= new g(2, String.class, "en_us_pron", false, "EN_US_PRON");
        public final static g  enUsMp3Property= new g(3, String.class, "en_us_mp3", false, "EN_US_MP3");
        public final static g  enUkPronProperty= new g(4, String.class, "en_uk_pron", false, "EN_UK_PRON");
        public final static g  enUkMp3Property= new g(5, String.class, "en_uk_mp3", false, "EN_UK_MP3");
        public final static g meanProperty = new g(6, String.class, "mean", false, "MEAN");
        public final static g examplesProperty = new g(7, String.class, "examples", false, "EXAMPLES");
        public final static g imgProperty= new g(8, String.class, "img", false, "IMG");
        /**
         * Stars and favorite are primitives, stored NOT NULL, so they are read and bound without
         * null checks.
         */
        public final static g  starsProperty= new g(9, int.class, "stars", false, "STARS");
        public final static g noteProperty = new g(10, String.class, "note", false, "NOTE");
        public final static g favoriteProperty = new g(11, boolean.class, "favorite", false, "FAVORITE");
    }


    public VocabularyDao(org.a.a.c.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"VOCABULARY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD\" TEXT," + // 1: word
                "\"EN_US_PRON\" TEXT," + // 2: en_us_pron
                "\"EN_US_MP3\" TEXT," + // 3: en_us_mp3
                "\"EN_UK_PRON\" TEXT," + // 4: en_uk_pron
                "\"EN_UK_MP3\" TEXT," + // 5: en_uk_mp3
                "\"MEAN\" TEXT," + // 6: mean
                "\"EXAMPLES\" TEXT," + // 7: examples
                "\"IMG\" TEXT," + // 8: img
                "\"STARS\" INTEGER NOT NULL ," + // 9: stars
                "\"NOTE\" TEXT," + // 10: note
                "\"FAVORITE\" INTEGER NOT NULL );"); // 11: favorite
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOCABULARY\"";
        db.a(sql);
    }

    public Vocabulary readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so offset lets this entity be read from a joined
        // row starting mid-cursor.
        Vocabulary entity = new Vocabulary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en_us_pron
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // en_us_mp3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // en_uk_pron
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // en_uk_mp3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mean
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // examples
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // img
            cursor.getInt(offset + 9), // stars
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // note
            cursor.getShort(offset + 11) != 0 // favorite
        );
        return entity;
    }

    public Long getKey(Vocabulary entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Copies the database row id into the entity so later updates and deletes find the same row;
     * entity must not be null.
     */
    protected final Long updateKeyAfterInsert(Vocabulary entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods
    @Override
    public Object a(Object entity) {
        return getKey((Vocabulary) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Vocabulary) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, Vocabulary entity) {
        // Clearing first matters because null fields are skipped rather than bound, so a reused
        // statement would otherwise keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the INTEGER PRIMARY KEY gets a fresh rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        String en_us_pron = entity.getEnUsPron();
        if (en_us_pron != null) {
            stmt.bindString(3, en_us_pron);
        }
 
        String en_us_mp3 = entity.getEnUsMp3();
        if (en_us_mp3 != null) {
            stmt.bindString(4, en_us_mp3);
        }
 
        String en_uk_pron = entity.getEnUkPron();
        if (en_uk_pron != null) {
            stmt.bindString(5, en_uk_pron);
        }
 
        String en_uk_mp3 = entity.getEnUkMp3();
        if (en_uk_mp3 != null) {
            stmt.bindString(6, en_uk_mp3);
        }
 
        String mean = entity.getMean();
        if (mean != null) {
            stmt.bindString(7, mean);
        }
 
        String examples = entity.getExamples();
        if (examples != null) {
            stmt.bindString(8, examples);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(9, img);
        }
        stmt.bindLong(10, entity.getStars());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
        // Stored as 1 or 0 to match the NOT NULL integer column read back in readEntity.
        stmt.bindLong(12, entity.getFavorite() ? 1l: 0l);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Vocabulary) entity);
    }

    /**
     * Same binding as the SQLiteStatement version against the library's own statement type; both
     * must change together.
     */
    protected final void bindValues(org.a.a.a.c stmt, Vocabulary entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.a(2, word);
        }
 
        String en_us_pron = entity.getEnUsPron();
        if (en_us_pron != null) {
            stmt.a(3, en_us_pron);
        }
 
        String en_us_mp3 = entity.getEnUsMp3();
        if (en_us_mp3 != null) {
            stmt.a(4, en_us_mp3);
        }
 
        String en_uk_pron = entity.getEnUkPron();
        if (en_uk_pron != null) {
            stmt.a(5, en_uk_pron);
        }
 
        String en_uk_mp3 = entity.getEnUkMp3();
        if (en_uk_mp3 != null) {
            stmt.a(6, en_uk_mp3);
        }
 
        String mean = entity.getMean();
        if (mean != null) {
            stmt.a(7, mean);
        }
 
        String examples = entity.getExamples();
        if (examples != null) {
            stmt.a(8, examples);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.a(9, img);
        }
        stmt.a(10, entity.getStars());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.a(11, note);
        }
        stmt.a(12, entity.getFavorite() ? 1L: 0L);
    }

    @Override
    protected void a(org.a.a.a.c stmt, Object entity) {
        bindValues(stmt, (Vocabulary) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, for lookups that need the key without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
}
