package com.zenvador.learnjapaneselanguage.dict;

import android.app.Activity;

import com.zenvador.learnjapaneselanguage.dict.entities.DaoMaster;
import com.zenvador.learnjapaneselanguage.dict.entities.DaoSession;

/**
 * Opens the saved-vocabulary database ("vocabulary-db") for one screen.
 */
public class DictionaryHolder {

    private Activity activity;

    public DictionaryHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new session over the vocabulary database, creating its tables on first use.
     */
    public DaoSession getVocabulary() {
        // Each call opens a new helper and session. DevOpenHelper drops and recreates every table
        // when the schema version rises, so saved words are lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(activity, "vocabulary-db");
        return new DaoMaster(helper.getWritableDb()).newSession();
    }
}
