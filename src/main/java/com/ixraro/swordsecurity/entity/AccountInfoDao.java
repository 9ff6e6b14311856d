/*
 * Maps AccountInfo to the ACCOUNT_INFO table for greenDAO, keyed by the djCN string. The column
 * order is fixed at six positions, and the Properties ordinals, CREATE TABLE columns, bind indexes
 * (ordinal plus one) and cursor offsets all follow it. Adding or moving a field means changing
 * each of these together. Writes go through the two bindValues methods, reads go through readKey
 * and the two readEntity forms, and every key method reads djCN.
 */
package com.ixraro.swordsecurity.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_INFO".
*/
public class AccountInfoDao extends AbstractDao<AccountInfo, String> {

    public static final String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.
     */
    public static class Properties {
        /**
         * The true flag marks DJ_CN as the primary key. The first number is the column position
         * used by the bind and read code below.
         */
        public final static Property DjCN = new Property(0, String.class, "djCN", true, "DJ_CN");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property BindStatus = new Property(2, String.class, "bindStatus", false, "BIND_STATUS");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastLoginTime = new Property(4, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property SyncFlag = new Property(5, String.class, "syncFlag", false, "SYNC_FLAG");
    }

    public AccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor so the DAO is tied to that session.
     */
    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFO\" (" + //
                "\"DJ_CN\" TEXT PRIMARY KEY NOT NULL ," + // 0: djCN
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"BIND_STATUS\" TEXT," + // 2: bindStatus
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"LAST_LOGIN_TIME\" TEXT," + // 4: lastLoginTime
                "\"SYNC_FLAG\" TEXT);"); // 5: syncFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // A statement can be reused, and null fields are skipped rather than bound. Clearing first
        // keeps a value from an earlier entity from staying in a parameter this entity leaves
        // unbound.
        stmt.clearBindings();
 
        String djCN = entity.getDjCN();
        if (djCN != null) {
            // A null djCN leaves parameter 1 unbound, which SQLite treats as NULL, so an insert
            // then fails the NOT NULL primary key.
            stmt.bindString(1, djCN);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String bindStatus = entity.getBindStatus();
        if (bindStatus != null) {
            stmt.bindString(3, bindStatus);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(5, lastLoginTime);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(6, syncFlag);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        // This binds the same values as the DatabaseStatement version, but for the platform
        // statement type. The two must stay identical, or rows would differ depending on which
        // path wrote them.
        stmt.clearBindings();
 
        String djCN = entity.getDjCN();
        if (djCN != null) {
            stmt.bindString(1, djCN);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
 
        String bindStatus = entity.getBindStatus();
        if (bindStatus != null) {
            stmt.bindString(3, bindStatus);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(5, lastLoginTime);
        }
 
        String syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindString(6, syncFlag);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read at the
        // offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // For example, with offset 2, djCN is read from column 2 and syncFlag from column 7. A SQL
        // NULL in any column becomes a null field.
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // djCN
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bindStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastLoginTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // syncFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same offsets as
        // the constructor form.
        entity.setDjCN(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBindStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastLoginTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final String updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // The key is the text djCN, not the SQLite rowid, so rowId is ignored and the entity's own
        // key is returned unchanged.
        return entity.getDjCN();
    }
    
    @Override
    public String getKey(AccountInfo entity) {
        if(entity != null) {
            return entity.getDjCN();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountInfo entity) {
        return entity.getDjCN() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows, matched by their DJ_CN key.
        return true;
    }

}
