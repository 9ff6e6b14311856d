/*
 * Opens the app's SQLite database through greenDAO and keeps one DaoSession for it in a static
 * field, which the other methods use. init must run first, since daoSession is null before it.
 */
package unnamed;

import android.app.Application;

import com.ixraro.swordsecurity.entity.AccountInfo;
import com.ixraro.swordsecurity.entity.AccountInfoDao;
import com.ixraro.swordsecurity.entity.DaoSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The local cache of the accounts bound to this device, in the ACCOUNT_INFO table.
 */
public class UserManager {
    public static DaoSession daoSession;

    public static void init(Application app) {
        // The version is 1 and onCreate runs only when the file is first created. createTable with
        // true adds the table only if it is absent.
        Database db = new DatabaseOpenHelper(app, "sword_security.db", 1) {
            @Override
            public void onCreate(Database db) {
                AccountInfoDao.createTable(db, true);
            }
        }.getWritableDb();
        // AccountInfoDao is the only DAO given a config here.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(AccountInfoDao.class, new DaoConfig(db, AccountInfoDao.class));
        // With the Session identity scope, entities loaded through this session are cached by key,
        // so loadAll can return the same objects again.
        daoSession = new DaoSession(db, IdentityScopeType.Session, configs);
    }

    public static List<AccountInfo> getCachedAccounts() {
        return daoSession.getAccountInfoDao().loadAll();
    }

    /**
     * The list replaces what was cached.
     */
    public static void saveAccounts(List<AccountInfo> accounts) {
        AccountInfoDao dao = daoSession.getAccountInfoDao();
        // The delete and the insert share one transaction, so a failed insert rolls both back and
        // the old cache stays. An empty list leaves the table empty.
        daoSession.runInTx(() -> {
            dao.deleteAll();
            dao.insertOrReplaceInTx(accounts);
        });
    }

    public static void saveAccount(AccountInfo account) {
        // Overwrites a cached row with the same key, or adds a new one otherwise.
        daoSession.getAccountInfoDao().insertOrReplace(account);
    }
}
