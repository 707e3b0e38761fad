/*
 * Models a logged-in user that is held in memory and passed between Android components as a
 * Parcelable. It carries the current uid, username, token and password, a creation time, an
 * optional older main account (uid, username, password) and three status flags. The shorter
 * constructors chain down to the eleven-argument one, and the Parcel constructor must read fields
 * in the same order that writeToParcel writes them. getEffectiveUid and getEffectiveUsername pick
 * the older account only when it is fully present, and toString masks secrets for logging.
 */
package com.lorvimex.tianyu.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 登录用户数据
 *
 */
public class User implements Parcelable {

    /**
     * Every constructor assigns all eleven fields, so these initial values are always replaced; in
     * particular, international ends up false, not true, when one of the shorter constructors is
     * used.
     */
    private String username = "";
    private String uid = "";
    private String accessToken = "";
    private String password = "";
    private long created;

    private String oldUid = "";
    private String oldUsername = "";
    private String oldPwd = "";

    private boolean hasRealName = false;// 是否进行了实名认证
    // default true //是否国内用户，默认是国内用户
    private boolean international = true;
    private boolean bindPhone = false;// 是否绑定了手机号码

    /**
     * 创建用户对象。默认创建的用户时间为0
     *
     * @param username    用户名
     * @param uid   用户uid
     * @param accessToken  用户登录accessToken
     * @param password  用户登录密码
     */
    public User(String username, String uid, String accessToken, String password) {
        // Passes 0 as created, and the chain then sets the old-account fields to null and all
        // three flags to false; for example, new User("a", "1", "t", "p") gives created 0,
        // getOldUid() null and isInternational() false.
        this(username, uid, accessToken, password, 0);
    }

    /**
     * 创建用户对象。
     *
     * @param username    用户名
     * @param uid   用户uid
     * @param accessToken   用户登录accessToken
     * @param password  用户登录密码
     * @param created   用户创建时间
     */

    public User(String username, String uid, String accessToken, String password, long created) {
        this(username, uid, accessToken, password, created, null, null);
    }



    /**
     * 创建用户对象。
     *
     * @param username    用户名
     * @param uid   用户uid
     * @param accessToken   用户登录accessToken
     * @param password  用户登录密码
     * @param created   用户创建时间
     * @param oldUid    老主账号uid，此处未使用
     * @param oldUsername 老主账号用户名，此处未使用
     */
    public User(String username, String uid, String accessToken, String password, long created, String oldUid, String oldUsername) {
        this(username, uid, accessToken, password, created, null, null, null, false, false, false);
    }

    /**
     * Stores each argument as given, nulls included, with isI18 becoming international.
     */
    public User(String username, String uid, String accessToken, String password,
                long created, String oldUid, String oldUsername,
                String oldPwd, boolean hasRealName, boolean bindPhone, boolean isI18) {
        this.username = username;
        this.uid = uid;
        this.accessToken = accessToken;
        this.password = password;
        this.created = created;
        this.oldUid = oldUid;
        this.oldUsername = oldUsername;
        this.oldPwd = oldPwd;
        this.hasRealName = hasRealName;
        this.international = isI18;
        this.bindPhone = bindPhone;
    }

    /**
     * Copies all eleven fields from another instance, so the copy can then be changed through its
     * setters without touching the source.
     */
    public User(User u) {
        this.username = u.getUsername();
        this.uid = u.uid;
        this.created = u.created;
        this.accessToken = u.getAccessToken();
        this.password = u.password;
        this.oldUid = u.oldUid;
        this.oldUsername = u.oldUsername;
        this.oldPwd = u.oldPwd;
        this.hasRealName = u.hasRealName;
        this.bindPhone = u.bindPhone;
        this.international = u.international;
    }


    /**
     * Reads in exactly the order that writeToParcel writes: four strings, a long, three strings,
     * then three ints where 1 means true; adding a field means changing both methods in step.
     */
    protected User(Parcel in) {
        username = in.readString();
        uid = in.readString();
        accessToken = in.readString();
        password = in.readString();
        created = in.readLong();
        oldUid = in.readString();
        oldUsername = in.readString();
        oldPwd = in.readString();
        hasRealName = in.readInt() == 1;
        bindPhone = in.readInt() == 1;
        international = in.readInt() == 1;
    }

    /**
     * Required by the Parcelable contract, because the platform looks up this static field by name
     * to rebuild User objects.
     */
    public static final Creator<User> CREATOR = new UserCreator();

    /**
     * 获取老主账号的uid
     */
    public String getOldUid() {
        return oldUid;
    }

    /**
     * 获取老主账号的用户名
     */
    public String getOldUsername() {
        return oldUsername;
    }

    /**
     * 获取uid.
     */
    public String getUid() {
        return uid;
    }


    /**
     * 获取用户名.
     */
    public String getUsername() {
        return username;
    }

    /**
     * 设置用户登录密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取用户登录密码
     */
    public String getPassword() {
        return password;
    }


    /**
     * 获取access_token.
     */
    public String getAccessToken() {
        return accessToken;
    }


    /**
     * 获取用户创建时间
     */
    public long getCreated() {
        return created;
    }

    /**
     * 获取老主账号的密码
     */
    public String getOldPwd() {
        return oldPwd;
    }

    /**
     * 设置老主账号的密码
     */
    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    /**
     * @return 用户是否有实名
     */
    public boolean isHasRealName() {
        return hasRealName;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    /**
     * Returns oldUid only when both oldUid and oldUsername are non-empty, so a half-filled old
     * account falls back to uid; for example, oldUid "9" with an empty oldUsername yields uid.
     */
    public String getEffectiveUid() {
        if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(oldUsername)) {
            return oldUid;
        }
        return uid;
    }

    /**
     * Uses the same both-non-empty test as getEffectiveUid, so the two methods always name the
     * same account.
     */
    public String getEffectiveUsername() {
        if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(oldUsername)) {
            return oldUsername;
        }
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(uid);
        dest.writeString(accessToken);
        dest.writeString(password);
        dest.writeLong(created);
        dest.writeString(oldUid);
        dest.writeString(oldUsername);
        dest.writeString(oldPwd);
        // Booleans are written as the ints 1 or 0 to match the == 1 checks used when reading them
        // back.
        dest.writeInt(hasRealName ? 1 : 0);
        dest.writeInt(bindPhone ? 1 : 0);
        dest.writeInt(international ? 1 : 0);
    }

    @Override
    public String toString() {
        // Token and password print as *** when non-empty and as an empty string otherwise, so a
        // log shows whether they are set without showing them.
        return "u{" +
                "n='" + username + '\'' +
                ", d='" + uid + '\'' +
                ", a='" + (TextUtils.isEmpty(accessToken) ? "" : "***") + '\'' +
                ", p='" + (TextUtils.isEmpty(password) ? "" : "***") + '\'' +
                ", c=" + created +
                ", od='" + oldUid + '\'' +
                ", on='" + oldUsername + '\'' +
                ", hrn='" + hasRealName + '\'' +
                ", ibp='" + bindPhone + '\'' +
                ", i18='" + international + '\'' +
                '}';
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOldUid(String oldUid) {
        this.oldUid = oldUid;
    }

    public void setOldUsername(String oldUsername) {
        this.oldUsername = oldUsername;
    }

    public void setHasRealName(boolean hasRealName) {
        this.hasRealName = hasRealName;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
