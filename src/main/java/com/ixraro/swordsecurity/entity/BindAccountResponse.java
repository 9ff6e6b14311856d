/*
 * Plain holder for an account-binding reply: public fields with getters and no setters, so values
 * arrive by direct field assignment or a reflective parser. Unset ints read as 0 and unset
 * booleans as false.
 */
package com.ixraro.swordsecurity.entity;

public class BindAccountResponse {
    public String from;
    public String secretQuestion;
    public String cn;
    public String bindMsg;
    public int type;
    public int nextType;

    public boolean success;
    public boolean end;

    public String getBindMsg() {
        return bindMsg;
    }

    public String getCn() {
        return cn;
    }

    public String getFrom() {
        return from;
    }

    public int getNextType() {
        return nextType;
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    public int getType() {
        return type;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isSuccess() {
        return success;
    }
}
