/*
 * Holds account and server details: uid, username, nickname and label, server id and port, an
 * access token and a separate server access token, a WeChat nickname and head image URL, and int
 * fields for status, ID-card binding and ID-card setting. Setters store values as given and
 * getters return them, while getShownName and getShownLabel pick a display value with a fallback.
 */
package com.lorvimex.tianyu.data;

import android.text.TextUtils;

public class ServerInfo extends BaseRecord {
    private String uid;
    private String label;
    private String username;
    /**
     * Int fields start at 0, so a serverId or port of 0 cannot be told apart from one never set.
     */
    int serverId;
    /**
     * accessToken and serverAccessToken are separate fields with separate setters; setting one
     * leaves the other unchanged.
     */
    String accessToken;
    String wechatNickName;
    String serverAccessToken;
    /**
     * headImgUrl starts as an empty string, while the other strings start null.
     */
    String headImgUrl = "";
    int bindIdCard;
    int port;
    int status;
    int idCardSet;
    private String nickname;

    public ServerInfo() {
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBindIdCard(int bindIdCard) {
        this.bindIdCard = bindIdCard;
    }

    public void setIdCardSet(int idCardSet) {
        this.idCardSet = idCardSet;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerAccessToken(String serverAccessToken) {
        this.serverAccessToken = serverAccessToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getBindIdCard() {
        return this.bindIdCard;
    }

    public int getIdCardSet() {
        return this.idCardSet;
    }

    public String getUid() {
        return this.uid;
    }

    public String getServerAccessToken() {
        return this.serverAccessToken;
    }

    public String getUsername() {
        return this.username;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getLabel() {
        return this.label;
    }

    public int getServerId() {
        return this.serverId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getWechatNickName() {
        return this.wechatNickName;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * A non-empty nickname wins. A null or "" nickname falls back to uid, which may itself
     * be null.
     */
    public String getShownName() {
        // For example nickname "" with uid "u1" returns "u1", while nickname "n1" returns "n1"
        // whatever uid holds.
        return TextUtils.isEmpty(this.nickname)?this.uid:this.nickname;
    }

    /**
     * The label follows the same rule: label if non-empty, otherwise username.
     */
    public String getShownLabel() {
        // With label null and username "u2" this returns "u2"; if label is null or empty, the
        // result is whatever username holds, null included.
        return TextUtils.isEmpty(this.label)?this.username:this.label;
    }
}
