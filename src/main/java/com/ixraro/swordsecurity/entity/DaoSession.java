/*
 * Builds the single AccountInfoDao for a database session and registers it for AccountInfo. The
 * config is cloned from the shared map so this session's identity scope is its own, and clear()
 * empties only that scope.
 */
package com.ixraro.swordsecurity.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig accountInfoDaoConfig;

    public final AccountInfoDao accountInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must contain an entry for AccountInfoDao.class, otherwise get returns null
        // and clone throws.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        accountInfoDaoConfig.initIdentityScope(type);

        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);

        // Registering lets the session's generic entity calls for AccountInfo reach this DAO.
        registerDao(AccountInfo.class, accountInfoDao);
    }
    
    public void clear() {
        accountInfoDaoConfig.clearIdentityScope();
    }

    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

}
