/*
 * Maps Vocabulary objects to rows of the VOCABULARY table for greenDAO's generic AbstractDao,
 * keyed by a Long in the _id column. Properties fixes each field's ordinal and column name.
 * createTable and dropTable manage the table, the two bindValues methods write an entity into a
 * prepared statement, and readEntity and readKey turn a cursor row back into objects. All of these
 * share the one column order 0 to 11, so adding or moving a column means changing every one of
 * them together.
 */
package com.zenvador.learnjapaneselanguage.dict.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VocabularyDao extends AbstractDao<Vocabulary, Long> {

    public static final String TABLENAME = "VOCABULARY";

    /**
     * Properties of entity Vocabulary, with their column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity uses it as the cursor offset, and
         * bindValues uses it plus one as the bind index. The true flag marks _id as the primary
         * key.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property wordProperty = new Property(1, String.class, "word", false, "WORD");
        public final static Property  enUsPronProperty= new Property(2, String.class, "en_us_pron", false, "EN_US_PRON");
        public final static Property  enUsMp3Property= new Property(3, String.class, "en_us_mp3", false, "EN_US_MP3");
        public final static Property  enUkPronProperty= new Property(4, String.class, "en_uk_pron", false, "EN_UK_PRON");
        public final static Property  enUkMp3Property= new Property(5, String.class, "en_uk_mp3", false, "EN_UK_MP3");
        public final static Property meanProperty = new Property(6, String.class, "mean", false, "MEAN");
        public final static Property examplesProperty = new Property(7, String.class, "examples", false, "EXAMPLES");
        public final static Property imgProperty= new Property(8, String.class, "img", false, "IMG");
        /**
         * stars and favorite are primitive types, which is why their columns are NOT NULL and why
         * readEntity reads them without isNull checks.
         */
        public final static Property  starsProperty= new Property(9, int.class, "stars", false, "STARS");
        public final static Property noteProperty = new Property(10, String.class, "note", false, "NOTE");
        public final static Property favoriteProperty = new Property(11, boolean.class, "favorite", false, "FAVORITE");
    }


    public VocabularyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space inside the clause keeps the joined statement well formed, giving
        // CREATE TABLE IF NOT EXISTS "VOCABULARY".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOCABULARY\" (" +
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOCABULARY\"";
        db.execSQL(sql);
    }

    /**
     * offset is where the entity's first column sits in the cursor; with offset 0, id is column 0
     * and favorite is column 11.
     */
    public Vocabulary readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that missing values stay null. stars and
        // favorite come from NOT NULL columns and are read directly; favorite is true for any
        // non-zero value, such as a stored 1.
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

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(Vocabulary entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Receives the row id SQLite assigned on insert; writing it into the entity makes hasKey and
     * getKey report that id from then on.
     */
    protected final Long updateKeyAfterInsert(Vocabulary entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    protected final void bindValues(SQLiteStatement stmt, Vocabulary entity) {
        // A null field is skipped rather than bound. Clearing first therefore turns every skipped
        // parameter into SQL NULL instead of leaving a value from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, so SQLite assigns the next rowid on insert.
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
        // These are bound unconditionally because their columns are NOT NULL; parameter n always
        // holds the column with ordinal n − 1.
        stmt.bindLong(10, entity.getStars());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
        // true is stored as 1 and false as 0, the reverse of the non-zero test in readEntity.
        stmt.bindLong(12, entity.getFavorite() ? 1l: 0l);
    }

    /**
     * Makes the same bindings as the SQLiteStatement version, but through greenDAO's Database
     * abstraction; any change to one must be copied to the other.
     */
    protected final void bindValues(DatabaseStatement stmt, Vocabulary entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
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
        stmt.bindLong(12, entity.getFavorite() ? 1L: 0L);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Overwrites an existing entity in place from the same column layout. category and phonetic
     * are left alone, so values set on them survive a reload.
     */
    public void readEntity(Cursor cursor, Vocabulary entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnUsPron(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnUsMp3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnUkPron(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnUkMp3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMean(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExamples(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStars(cursor.getInt(offset + 9));
        entity.setNote(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFavorite(cursor.getShort(offset + 11) != 0);
    }

    /**
     * True only when id is non-null, so an entity whose id was set by hand also counts as having a
     * key.
     */
    public boolean hasKey(Vocabulary entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows AbstractDao to run update statements for this entity type.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
