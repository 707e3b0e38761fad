/*
 * Bundles a user id with one role's details, namely id, name, level, server id and name, VIP,
 * balance, creation time and party name, so they can be passed around as one object.
 */
package com.lorvimex.tianyu.data;

/**
 * Role parameters, all held as strings and fixed at construction.
 */
public class PaymentRequest {
    /**
     * The defaults, "0" for roleVip, balance and createTime and "" elsewhere, are always replaced
     * by the constructor, so a null argument stays null rather than falling back to them.
     */
    String userId = "";
    String roleId = "";
    String roleName = "";
    String roleLevel = "";
    String serverId = "";
    String serverName = "";
    String roleVip = "0";
    String balance = "0";
    String createTime = "0";
    String partyName = "";

    public PaymentRequest(String userId, String roleId, String roleName, String roleLevel, String serverId, String serverName,
            String roleVip, String balance, String createTime, String partyName) {
        // Arguments are stored as given, with no trimming, parsing or null checks, so numbers such
        // as a level of "35" stay text.
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleVip = roleVip;
        this.balance = balance;
        this.createTime = createTime;
        this.partyName = partyName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getRoleVip() {
        return this.roleVip;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getPartyName() {
        return this.partyName;
    }
}
