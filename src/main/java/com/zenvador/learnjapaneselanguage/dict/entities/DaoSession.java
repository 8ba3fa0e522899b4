package com.zenvador.learnjapaneselanguage.dict.entities;

import java.util.Map;

import org.a.a.a_2;
import org.a.a.b.d;
import org.a.a.c_2;

public class DaoSession extends c_2 {

    private final org.a.a.c.a vocabularyDaoConfig;

    private final VocabularyDao vocabularyDao;

    /**
     * daoConfigMap must hold an entry for VocabularyDao, or the lookup yields null and
     * construction fails.
     */
    public DaoSession(org.a.a.a.a db, d type, Map<Class<? extends a_2<?, ?>>, org.a.a.c.a>
            daoConfigMap) {
        super(db);

        // The registered config is copied before setting the identity scope type, so each session
        // gets its own scope.
        vocabularyDaoConfig = daoConfigMap.get(VocabularyDao.class).a();
        vocabularyDaoConfig.a(type);

        vocabularyDao = new VocabularyDao(vocabularyDaoConfig, this);

        a(Vocabulary.class, vocabularyDao);
    }
    
    public void clear() {
        // Clears this session's identity scope, so later reads build fresh entities instead of
        // returning cached ones.
        vocabularyDaoConfig.c();
    }

    public VocabularyDao getVocabularyDao() {
        return vocabularyDao;
    }

}
