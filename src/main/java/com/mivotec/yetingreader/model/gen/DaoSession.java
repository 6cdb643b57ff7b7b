/*
 * Builds one DAO for each of the four entity types from the config map that DaoMaster registered.
 * Each DAO gets its own copy of the config, scoped to the requested identity type. The constructor
 * first clones and scopes the configs, then creates the DAOs against this session, then registers
 * each DAO under its entity class. The getters return these final instances.
 */
package com.mivotec.yetingreader.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.dao.ProgressBook;
import com.mivotec.yetingreader.dao.ProgressChapter;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadBookDaoConfig;
    private final DaoConfig downloadChapterDaoConfig;
    private final DaoConfig progressBookDaoConfig;
    private final DaoConfig progressChapterDaoConfig;

    private final DownloadBookDao downloadBookDao;
    private final DownloadChapterDao downloadChapterDao;
    private final ProgressBookDao progressBookDao;
    private final ProgressChapterDao progressChapterDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each DAO class, as DaoMaster's constructor
        // registers; otherwise get returns null and clone throws. Cloning leaves the shared config
        // untouched, so each session gets its own identity scope and no cache is shared between
        // sessions.
        downloadBookDaoConfig = daoConfigMap.get(DownloadBookDao.class).clone();
        downloadBookDaoConfig.initIdentityScope(type);

        downloadChapterDaoConfig = daoConfigMap.get(DownloadChapterDao.class).clone();
        downloadChapterDaoConfig.initIdentityScope(type);

        progressBookDaoConfig = daoConfigMap.get(ProgressBookDao.class).clone();
        progressBookDaoConfig.initIdentityScope(type);

        progressChapterDaoConfig = daoConfigMap.get(ProgressChapterDao.class).clone();
        progressChapterDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because each DAO takes its
        // config at construction.
        downloadBookDao = new DownloadBookDao(downloadBookDaoConfig, this);
        downloadChapterDao = new DownloadChapterDao(downloadChapterDaoConfig, this);
        progressBookDao = new ProgressBookDao(progressBookDaoConfig, this);
        progressChapterDao = new ProgressChapterDao(progressChapterDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession route generic calls for a
        // DownloadBook or any of the other three entities to the matching DAO.
        registerDao(DownloadBook.class, downloadBookDao);
        registerDao(DownloadChapter.class, downloadChapterDao);
        registerDao(ProgressBook.class, progressBookDao);
        registerDao(ProgressChapter.class, progressChapterDao);
    }

    public DownloadBookDao getDownloadBookDao() {
        return downloadBookDao;
    }

    public DownloadChapterDao getDownloadChapterDao() {
        return downloadChapterDao;
    }

    public ProgressBookDao getProgressBookDao() {
        return progressBookDao;
    }

    public ProgressChapterDao getProgressChapterDao() {
        return progressChapterDao;
    }

}
