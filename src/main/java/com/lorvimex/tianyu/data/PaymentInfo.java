/*
 * Payment parameters kept as strings, such as user, amount, server, role, product and order
 * number. An instance is built either from a JSON object with ty_-prefixed keys or from a Parcel,
 * and writeToParcel flattens it back so it can travel between Android components; CREATOR, a
 * PaymentInfoCreator, is what the framework calls to rebuild it. The Parcel constructor and
 * writeToParcel must handle the eleven fields in the same order.
 */
package com.lorvimex.tianyu.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaymentInfo implements Parcelable {
    /**
     * Android finds this field by the name CREATOR when unmarshalling a PaymentInfo, so it must
     * stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();
    /**
     * The empty-string defaults are overwritten by both constructors; on the Parcel path a field
     * written as null reads back as null.
     */
    String userName = "";
    String amount = "";
    String serverId = "";
    String serverName = "";
    String roleId = "";
    String roleName = "";
    String extraInfo = "";
    String productName = "";
    String productId = "";
    String orderNum = "";
    String userId = "";

    protected PaymentInfo(Parcel parcel) {
        // Reads in the exact order writeToParcel writes, userName first and userId last; moving
        // one line on either side shifts every later value into the wrong field.
        this.userName = parcel.readString();
        this.amount = parcel.readString();
        this.serverId = parcel.readString();
        this.serverName = parcel.readString();
        this.roleId = parcel.readString();
        this.roleName = parcel.readString();
        this.extraInfo = parcel.readString();
        this.productName = parcel.readString();
        this.productId = parcel.readString();
        this.orderNum = parcel.readString();
        this.userId = parcel.readString();
    }

    public PaymentInfo(JSONObject json) {
        // optString with no fallback turns a missing key into "", so no field ends up null here; a
        // null json throws NullPointerException on the first call.
        this.userName = json.optString("ty_user_name");
        this.amount = json.optString("ty_amount");
        this.serverId = json.optString("ty_server_id");
        this.serverName = json.optString("ty_server_name");
        this.roleId = json.optString("ty_role_id");
        this.roleName = json.optString("ty_role_name");
        // extraInfo is read from the key ty_extrainfo, written as one word.
        this.extraInfo = json.optString("ty_extrainfo");
        this.productName = json.optString("ty_product_name");
        this.productId = json.optString("ty_product_id");
        this.orderNum = json.optString("ty_order_num");
        this.userId = json.optString("ty_user_id");
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The eleven strings go out in the order the Parcel constructor reads them back,
        // regardless of flags.
        parcel.writeString(this.userName);
        parcel.writeString(this.amount);
        parcel.writeString(this.serverId);
        parcel.writeString(this.serverName);
        parcel.writeString(this.roleId);
        parcel.writeString(this.roleName);
        parcel.writeString(this.extraInfo);
        parcel.writeString(this.productName);
        parcel.writeString(this.productId);
        parcel.writeString(this.orderNum);
        parcel.writeString(this.userId);
    }
}
