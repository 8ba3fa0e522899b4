package com.zenvador.learnjapaneselanguage.dict.entities;

import android.content.Context;
import android.util.Log;

import org.a.a.b.d;
import org.a.a.b_2;

/**
 * Schema version 1 with VOCABULARY as its only table; adding an entity means adding it to both
 * create and drop, and registering its DAO in the constructor.
 */
public class DaoMaster extends b_2 {
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.a.a db, boolean ifNotExists) {
        VocabularyDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.a.a db, boolean ifExists) {
        VocabularyDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.a.a.a.b {

        public OpenHelper(Context context, String name) {
            // The version 1 passed here must match the one in the DaoMaster constructor.
            super(context, name, 1);
        }

        @Override
        public void a(org.a.a.a.a db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void a(org.a.a.a.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row, including notes, stars and favorites, is lost on any version
            // change.
            dropAllTables(db, true);
            // Recreates the tables right after dropping, in the same call.
            a(db);
        }
    }

    public DaoMaster(org.a.a.a.a db) {
        super(db, 1);
        a(VocabularyDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a_3, d.Session, c);
    }
    
}
