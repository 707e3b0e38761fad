/*
 * Callback the host passes to LorviMex.init; event receives one of the int codes below plus a
 * Bundle. The codes are not declared in order: 8 and 9 are exit, 10 is update, 11 is logout, 12
 * and 13 are request results.
 */
package com.lorvimex.tianyu;

import android.os.Bundle;

/**
 * SDK事件监听器
 */

public interface TYEventSdkListener {
    /**
     * 初始化成功
     */
    int EVENT_INIT_SUCCESS = 1;
    /**
     * 初始化失败
     */
    int EVENT_INIT_FAIL = 2;
    /**
     * SDK登录成功
     */
    int EVENT_LOGIN_SUCCESS = 3;
    /**
     * SDK登录失败
     */
    int EVENT_LOGIN_FAIL = 4;
    /**
     * 支付成功
     */
    int EVENT_PAY_SUCCESS = 5;
    /**
     * 支付失败
     */
    int EVENT_PAY_FAIL = 6;
    int EVENT_PAY_UNKNOWN = 7;
    /**
     * 登出
     */
    int EVENT_LOGOUT = 11;
    /**
     * 更新
     */
    int EVENT_UPDATE = 10;
    int EVENT_EXIT_SUCCESS = 8;
    int EVENT_EXIT_FAIL = 9;
    /**
     * 发送请求信息
     */
    int EVENT_SEND_REQ = 12;
    int EVENT_SEND_REQ_UNKNOWN = 13;

    /**
     * 事件回调
     *
     * @param msg 回调事件码
     */
    void event(int msg, Bundle args);
}
