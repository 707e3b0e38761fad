/*
 * Handles the server's reply to the WeChat code exchange. A successful parseLogin result becomes
 * the current User; listeners get a success event carrying profile fields, tracking records a
 * login and the heartbeat starts. Unlike LoginCallback and UserLoginCallback, this class reports
 * each failure, whether a parse or transport failure, as an EVENT_LOGIN_FAIL login event with
 * empty fields and no message.
 */
package com.lorvimex.tianyu.login;

import android.app.Activity;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.monitor.HeartbeatManager;
import com.lorvimex.tianyu.monitor.LoginEventManager;
import com.lorvimex.tianyu.data.ServerInfo;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;
import com.lorvimex.tianyu.collect.TrackManager;
import com.lorvimex.tianyu.util.LogUtil;

import org.json.JSONObject;

class WeChatLoginCallback extends SignedCallback {
    final WeChatAuth manager;
    final Activity activity;

    WeChatLoginCallback(WeChatAuth mgr, String secret, Activity activity) {
        super(secret);
        manager = mgr;
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        LoginEventManager.getInstance().notifyLogin(
            TYEventSdkListener.EVENT_LOGIN_FAIL, "", "", "");
    }

    @Override
    public void onSuccess(JSONObject ret) {
        LogUtil.logResponse(ret);
        ServerInfo record = ResponseParser
                .parseLogin(ret);
        if (record.isSuccess()) {
            // The password is empty and the ninth argument is fixed to true; the other login
            // callbacks derive that argument from bind_id_card.
            User userInfo = new User(record.getUsername(), record.getUid(), record.getAccessToken(), "",
                    0L, null, null, record.getServerAccessToken(), true, false, true);
            MemoryUserCache cache = MemoryUserCache.getInstance(
                    AsyncUserCache.getInstance());
            cache.setCurrentUser(userInfo);
            // Listeners get the record's values directly, not the User's effective ones: shown
            // name, username, server token, WeChat nickname and head image URL.
            LoginEventManager.getInstance().notifyLoginWithProfile(
                    TYEventSdkListener.EVENT_LOGIN_SUCCESS,
                record.getShownName(),
                record.getUsername(),
                record.getServerAccessToken(),
                record.getWechatNickName(),
                record.getHeadImgUrl());
            // Tracking, by contrast, uses the User's effective username and uid.
            TrackManager.getInstance().login(activity,
                    userInfo.getEffectiveUsername(), userInfo.getEffectiveUid(), "", "",
                    "tianqi");
            HeartbeatManager.getInstance().start();
        } else {
            LoginEventManager.getInstance().notifyLogin(
                TYEventSdkListener.EVENT_LOGIN_FAIL, "",
                    "", "");
        }
    }
}
