/*
 * Three settings assigned one at a time through setters: a one-register switch plus fast-register
 * and login-platform strings, stored and returned as given without parsing or checks.
 */
package com.lorvimex.tianyu.data;

/**
 * The sdk_config reply's user_config. oneRegister is false and both strings are null until set.
 */
public class VerifyInfo {
    private boolean oneRegister;
    private String fastRegister;
    private String loginPlatform;

    public VerifyInfo() {
    }

    public void setFastRegister(String fastRegister) {
        this.fastRegister = fastRegister;
    }

    /**
     * A plain boolean, so "never set" cannot be told apart from an explicit false.
     */
    public void setOneRegister(boolean oneRegister) {
        this.oneRegister = oneRegister;
    }

    public boolean isOneRegister() {
        return this.oneRegister;
    }

    public String getFastRegister() {
        return this.fastRegister;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getLoginPlatform() {
        return this.loginPlatform;
    }
}
