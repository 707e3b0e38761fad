package com.lorvimex.tianyu.data;

/**
 * Payment parameters, all held as strings and fixed at construction.
 */
public class PaymentRequest {
    String orderNo = "";
    String amount = "";
    String serverId = "";
    String serverName = "";
    String roleId = "";
    String roleName = "";
    /**
     * The only constructor overwrites these defaults, so a null argument stays null instead of
     * becoming "0" or "".
     */
    String roleLevel = "0";
    String vipLevel = "0";
    String balance = "0";
    String extraInfo = "";

    public PaymentRequest(String orderNo, String amount, String serverId, String serverName, String roleId, String roleName,
            String roleLevel, String vipLevel, String balance, String extraInfo) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.balance = balance;
        this.extraInfo = extraInfo;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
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

    public String getVipLevel() {
        return this.vipLevel;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }
}
