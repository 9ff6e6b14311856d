/*
 * Holds one account record that Gson can fill from JSON and greenDAO can load from or save to a
 * table row. Every field is a String, so times and status values stay as text with no parsing
 * here. Fields are public and also have getters and setters, which AccountInfoDao uses to read and
 * write them.
 */
package com.ixraro.swordsecurity.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Account record whose JSON names come from SerializedName. It is stored in ACCOUNT_INFO with djCN
 * as the primary key.
 */
public class AccountInfo {

    @SerializedName("djcn")
    public String djCN;

    @SerializedName("id")
    public String accountId;

    @SerializedName("bindStatus")
    public String bindStatus;

    @SerializedName("createtime")
    public String createTime;

    @SerializedName("lastlogintime")
    public String lastLoginTime;

    /**
     * Unlike the other fields, syncFlag has no SerializedName mapping.
     */
    public String syncFlag;

    /**
     * The parameter order matches the column offsets 0 through 5 that AccountInfoDao.readEntity
     * passes in. Reordering the parameters would put database values into the wrong fields.
     */
    public AccountInfo(String djCN, String accountId, String bindStatus,
            String createTime, String lastLoginTime, String syncFlag) {
        this.djCN = djCN;
        this.accountId = accountId;
        this.bindStatus = bindStatus;
        this.createTime = createTime;
        this.lastLoginTime = lastLoginTime;
        this.syncFlag = syncFlag;
    }

    public AccountInfo() {
    }

    /**
     * Only the key is set. The other fields stay null, and AccountInfoDao binds nothing for null
     * fields, so those columns are stored as NULL.
     */
    public AccountInfo(String djCN) {
        this.djCN = djCN;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDjCN() {
        return djCN;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDjCN(String djCN) {
        this.djCN = djCN;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }
}
