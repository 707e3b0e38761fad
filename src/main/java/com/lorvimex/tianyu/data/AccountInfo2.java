/*
 * Holds account fields taken from a server reply, set either one by one through setters or all at
 * once by fromJson, which reads a JSONObject into the six fields; plain getters then return them.
 */
package com.lorvimex.tianyu.data;

import org.json.JSONObject;

/**
 * 账号信息
 *
 */
public class AccountInfo2 {

    // 返回的字段
    int bindIdCard; //当前用户是否已经实名登记
    String username; //用户名
    String uid;
    String mobile;
    String email;
    String vipTelephone;

    public AccountInfo2() {
        super();
    }

    public int getBindIdCard() {
        return bindIdCard;
    }

    public void setBindIdCard(int bindIdCard) {
        this.bindIdCard = bindIdCard;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A null object returns early and leaves every field as it was; otherwise every field is
     * overwritten, with a missing string key giving an empty string and a missing or non-numeric
     * bind_id_card giving 0.
     */
    public void fromJson(JSONObject data) {
        if (data == null) {
            return;
        }
        username = data.optString("username");
        uid = data.optString("uid");
        mobile = data.optString("mobile");
        email = data.optString("email");
        bindIdCard = data.optInt("bind_id_card", 0);
        vipTelephone = data.optString("vip_telephone");
    }

    public String getUsername() {
        return username;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getVipTelephone() {
        return vipTelephone;
    }
}
