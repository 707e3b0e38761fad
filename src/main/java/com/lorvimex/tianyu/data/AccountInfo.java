/*
 * Account fields on top of BaseRecord: nick name, avatar, user name and account id, all strings
 * that start null. Each setter stores its argument as given, with no parsing or checks, and each
 * getter returns the stored value.
 */
package com.lorvimex.tianyu.data;

public class AccountInfo extends BaseRecord {
    private String nickName;
    private String avatar;
    private String userName;
    private String accountId;

    public AccountInfo() {
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getAvatar() {
        return this.avatar;
    }
}
