package com.lorvimex.tianyu.data;

import android.text.TextUtils;

/**
 * Server entry. The shown name and the shown label each have a preferred field and a fallback
 * field.
 */
public class ServerInfo extends BaseRecord {
    private String serverName;
    private String label;
    private String displayName;
    /**
     * Numeric fields stay 0 until their setters are called.
     */
    int serverId;
    String name;
    String region;
    String host;
    /**
     * extra starts as an empty string, while the other strings start null.
     */
    String extra = "";
    int level;
    int port;
    int status;
    int openState;
    private String nickname;

    public ServerInfo() {
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getLevel() {
        return this.level;
    }

    public int getOpenState() {
        return this.openState;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getHost() {
        return this.host;
    }

    public String getDisplayName() {
        return this.displayName;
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

    public String getRegion() {
        return this.region;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * A non-empty nickname wins. A null or "" nickname falls back to serverName, which may itself
     * be null.
     */
    public String getShownName() {
        return TextUtils.isEmpty(this.nickname)?this.serverName:this.nickname;
    }

    /**
     * The label follows the same rule: label if non-empty, otherwise displayName.
     */
    public String getShownLabel() {
        return TextUtils.isEmpty(this.label)?this.displayName:this.label;
    }
}
