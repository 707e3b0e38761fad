/*
 * Integration checks that report misuse of the SDK entry points to logcat under one tag; they
 * never throw or return a result. Errors are always logged, while warnings and echoed inputs
 * appear only when debugEnabled is set through setDebug. The init and recharge checks first record
 * the action and flag calls made off the main thread, then test the required parameters for
 * emptiness.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYInitParams;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 检验SDK 错误日志
 */

public class SdkLogger {

    public static final String TAG = "TYCHECK";
    /**
     * Global switch read on every warning; it starts false, so only errors appear until
     * setDebug(true).
     */
    public static boolean debugEnabled;

    private static void logWarning(Object msg) {
        if (debugEnabled && msg != null) {
            Log.w(TAG, msg.toString());
        }
    }

    private static void logError(Object error) {
        if (error != null) {
            Log.e(TAG, error.toString());
        }
    }

    public static void logAction(String action) {
        logWarning("action:" + action);
        // A background thread has no looper or a different one, so this comparison detects calls
        // off the UI thread. The error is logged whatever debugEnabled is.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            logError(String.format("请在UI线程执行%s接口", action));
        }
    }

    public static void logLogin() {
        logAction("login");
    }

    /**
     * Everything here, including the null-activity error, depends on debugEnabled, unlike the
     * other error paths.
     */
    public static void logActivityAction(Activity activity, String action) {
        if (debugEnabled) {
            if (activity == null) {
                logError("activity is None");
            } else {
                logWarning("activity:" + activity + " action:" + action);
            }
        }
    }

    public static void setDebug(boolean isDebug) {
        debugEnabled = isDebug;
    }

    /**
     * params must be non-null because its getters are called without a check. An empty appid,
     * appkey or gkey each logs an error. A non-empty channel or partner mark logs that the
     * parameter is obsolete.
     */
    public static void checkInitParams(TYInitParams params, TYEventSdkListener listener) {

        logAction("init");
        if (listener == null) {
            logError("监听接口设置为空");
        }

        if (TextUtils.isEmpty(params.getAppid())) {
            logError(String.format("参数appid：%s 非法", params.getAppid()));
        }
        if (TextUtils.isEmpty(params.getAppkey())) {
            logError(String.format("参数appKey：%s 非法", params.getAppkey()));
        }
        if (TextUtils.isEmpty(params.getGkey())) {
            logError(String.format("参数gKey：%s 非法", params.getGkey()));
        }
        if (!TextUtils.isEmpty(params.getChannelMark()))
            logError(String.format("参数ChannelMark：%s 已经废弃", params.getChannelMark()));
        if (!TextUtils.isEmpty(params.getPartnerMark()))
            logError(String.format("参数PartnerMark：%s 已经废弃", params.getPartnerMark()));
    }

    /**
     * A null map logs one error and stops. Otherwise the map is echoed under debug, and each of
     * the eleven ty_ keys that is absent or empty logs its own error.
     */
    public static void checkRechargeParams(Map<String, String> rechargeInfo) {

        logAction("recharge");
        if (rechargeInfo == null) {
            logError("请设置充值map");
            logWarning(rechargeInfo);
            return;
        }
        logWarning(rechargeInfo);
        if (TextUtils.isEmpty(rechargeInfo.get("ty_user_name"))) {
            logError("支付参数 TYPayConstant.USER_NAME = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_user_id"))) {
            logError("支付参数 TYPayConstant.USER_ID = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_amount"))) {
            logError("支付参数 TYPayConstant.AMOUNT = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_order_num"))) {
            logError("支付参数 TYPayConstant.ORDER_NUM = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_extrainfo"))) {
            logError("支付参数 TYPayConstant.EXTRAINFO = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_product_id"))) {
            logError("支付参数 TYPayConstant.PRODUCT_ID = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_product_name"))) {
            logError("支付参数 TYPayConstant.PRODUCT_NAME = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_role_id"))) {
            logError("支付参数 TYPayConstant.ROLE_ID = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_role_name"))) {
            logError("支付参数 TYPayConstant.ROLE_NAME = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_server_id"))) {
            logError("支付参数 TYPayConstant.SERVER_ID = %s 为空");
        }
        if (TextUtils.isEmpty(rechargeInfo.get("ty_server_name"))) {
            logError("支付参数 TYPayConstant.SERVER_NAME = %s 为空");
        }
    }

    /**
     * There is no null check or main-thread check here, so the map must be non-null. A missing
     * role id, role name, role level, server id or server name logs an error. A missing vip,
     * balance or party name only warns, and only under debug.
     */
    public static void checkRoleParams(Map<String, String> rolesInfoMap) {

        String roleId = rolesInfoMap.get("ty_role_id");

        logWarning(rolesInfoMap);

        if (TextUtils.isEmpty(roleId))
            logError("提交用户信息参数 TYRoleConstant.ROLE_ID = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_role_name")))
            logError("提交用户信息参数 TYRoleConstant.ROLE_NAME = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_role_level")))
            logError("提交用户信息参数 TYRoleConstant.ROLE_LEVEL = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_server_id")))
            logError("提交用户信息参数 TYRoleConstant.SERVER_ID = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_server_name")))
            logError("提交用户信息参数 TYRoleConstant.SERVER_NAME = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_role_vip")))
            logWarning("提交用户信息参数 TYRoleConstant.VIP = %s 为空");
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_balance")))
            logWarning("提交用户信息参数 TYRoleConstant.BALANCE = %s 为空");

        String create_time = rolesInfoMap.get("ty_role_create_time");
        // Accepts one or more 1s or 2s followed by exactly nine digits. "1600000000" passes, while
        // a 13-digit value such as "1600000000000" fails because its second character is 6.
        if (TextUtils.isEmpty(create_time) || !Pattern.matches("^[1-2]+[0-9]{9}$", create_time)) {
            logError("提交用户信息参数 TYRoleConstant.ROLE_CREATE_TIME = %s 为非法数据,格式为10位数字的时间戳");
        }
        if (TextUtils.isEmpty(rolesInfoMap.get("ty_party_name")))
            logWarning("提交用户信息参数 TYRoleConstant.PARTY_NAME = %s 为空");
    }
}
