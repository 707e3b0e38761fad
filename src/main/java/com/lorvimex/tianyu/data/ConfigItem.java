/*
 * Carries per-account configuration values: three integer binding flags, an id-card flag, two
 * access tokens, and the uid, username and password. They pass through plain setters and getters
 * with no checks or derived state.
 */
package com.lorvimex.tianyu.data;

/**
 * 配置项数据
 *
 */
public class ConfigItem extends BaseRecord {

    /**
     * The flags are raw ints stored and returned unchanged; nothing here limits them to 0 or 1, so
     * callers decide what each value means.
     */
    int bindMobile;
    int bindEmail;
    int bindIdCard;
    String accessToken;
    int idCardSet;
    /**
     * Unlike the package-private fields, uid, username and password can only be reached through
     * their accessors, even from code in the same package.
     */
    private String uid;
    private String username;
    private String password;
    String serverAccessToken;

    public ConfigItem() {
        super();
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindEmail(int bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindIdCard(int bindIdCard) {
        this.bindIdCard = bindIdCard;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setIdCardSet(int idCardSet) {
        this.idCardSet = idCardSet;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setServerAccessToken(String serverAccessToken) {
        this.serverAccessToken = serverAccessToken;
    }

    public String getPassword() {
        return password;
    }

    /**
     * 获取bindMobile标识
     */
    public int getBindMobile() {
        return bindMobile;
    }

    public int getBindEmail() {
        return bindEmail;
    }

    public int getBindIdCard() {
        return bindIdCard;
    }


    public int getIdCardSet() {
        return idCardSet;
    }

    public String getServerAccessToken() {
        return serverAccessToken;
    }

}
