/*
 * Creates, drops and opens the greenDAO schema, which holds the single VOCABULARY table. A
 * DaoMaster wraps an open database at schema version 1 and registers VocabularyDao. Each
 * newSession call builds a DaoSession from that registered configuration. OpenHelper creates the
 * table on first open. DevOpenHelper answers a version change by dropping and recreating the
 * table, so stored rows are lost.
 */
package com.zenvador.learnjapaneselanguage.dict.entities;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true lets this run without error on a database where the table
        // already exists.
        VocabularyDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VocabularyDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // The fixed 1 is the schema version; raising it makes the platform call onUpgrade for
            // databases created at an older version.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // false is enough here because onCreate runs only for a fresh database, where the
            // table cannot exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, 1);
        // Registration must come first, because each DaoSession looks up VocabularyDao's
        // configuration in daoConfigMap.
        registerDaoClass(VocabularyDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so the same row loaded twice in one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
