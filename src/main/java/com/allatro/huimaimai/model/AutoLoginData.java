package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Account and password handed over for an automatic login; md5 tells whether the password is
 * already hashed.
 */
public class AutoLoginData implements Serializable {

    private String account;
    private String password;
    private boolean md5;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isMd5() {
        return md5;
    }

    public void setMd5(boolean md5) {
        this.md5 = md5;
    }
}
