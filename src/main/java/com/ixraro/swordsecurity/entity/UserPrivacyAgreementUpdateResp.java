/*
 * Wraps a privacy-agreement update reply: status, msg and a nested Obj with version and text.
 * isSuccess compares status with "0" null-safely, so a missing status counts as failure.
 */
package com.ixraro.swordsecurity.entity;

import android.text.TextUtils;

public class UserPrivacyAgreementUpdateResp {
    public Obj data;
    public String status;
    public String msg;

    public boolean isSuccess() {
        return TextUtils.equals(status, "0");
    }

    public Obj getData() {
        return data;
    }

    public static class Obj {
        public int version;
        public String text;

        public int getVersion() {
            return version;
        }

        public String getText() {
            return text;
        }
    }
}
