/*
 * Delivers SDK events to a single registered listener, either at once on the caller's thread or
 * after a delay on the main thread through DelayedEvent. Login helpers pack user fields into a
 * Bundle, or only a failure message when the token is empty, and post it 800 ms later. The exit
 * paths also clear the in-memory current user. setListener must run first for the immediate paths,
 * which return false without a listener.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.data.PaymentRequest;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.collect.TrackManager;

import java.util.Map;

/**
 * 事件通知
 */
public class LoginEventManager {

    /**
     * Created lazily inside a class-level lock, so concurrent first calls to getInstance share one
     * instance.
     */
    private static LoginEventManager instance;
    /**
     * Bound to the main looper, so every delayed event runs on the UI thread whatever thread
     * posted it.
     */
    private Handler mainHandler;
    private boolean dispatching = false;
    /**
     * Package-private so that DelayedEvent can read the current listener at dispatch time.
     */
    TYEventSdkListener listener;

    public static LoginEventManager getInstance() {
        synchronized (LoginEventManager.class) {
            if (instance == null) {
                instance = new LoginEventManager();
            }
        }
        return instance;
    }

    public LoginEventManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Any key missing from the map becomes a null field in the result; no value is checked or
     * converted.
     */
    PaymentRequest buildRoleInfo(Map<String, String> map) {
        String ty_user_id = map.get("ty_user_id");
        String ty_role_id = map.get("ty_role_id");
        String ty_role_name = map.get("ty_role_name");
        String ty_role_level = map.get("ty_role_level");
        String ty_server_id = map.get("ty_server_id");
        String ty_server_name = map.get("ty_server_name");
        String ty_role_vip = map.get("ty_role_vip");
        String ty_balance = map.get("ty_balance");
        String ty_role_create_time = map.get("ty_role_create_time");
        String ty_party_name = map.get("ty_party_name");

        return new PaymentRequest(ty_user_id
                , ty_role_id
                , ty_role_name
                , ty_role_level
                , ty_server_id
                , ty_server_name
                , ty_role_vip
                , ty_balance
                , ty_role_create_time
                , ty_party_name
                );
    }


    public void setListener(TYEventSdkListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener synchronously on the caller's thread.
     */
    public boolean notifyEvent(int eventType, Bundle data) {
        if (this.listener != null) {
            this.listener.event(eventType, data);
            return true;
        } else {

            return false;
        }
    }

    /**
     * Delays below 500 ms are raised to 500, so a request for 200 ms waits 500, while 800 and 1500
     * pass through unchanged. It returns true even when no listener is set, because DelayedEvent
     * checks the listener only when it fires.
     */
    public boolean notifyEventDelayed(int eventType, Bundle data, long delay) {


        if (delay < 500) {
            delay = 500;
        }

        mainHandler.postDelayed(new DelayedEvent(this, eventType, data), delay);

        return true;
    }

    /**
     * A null or empty token produces a Bundle holding only the failure message, so a listener can
     * tell failure from success by whether user fields are present.
     */
    public boolean notifyLogin(int eventType, String uid, String username, String token) {
        Bundle data = new Bundle();
        if (TextUtils.isEmpty(token)) {
            data.putString("ty_msg", "登陆失败..");
        } else {
            data.putString("ty_user_id", uid);
            data.putString("ty_user_name", username);
            data.putString("ty_user_toke", token);
        }

        return notifyEventDelayed(eventType, data, 800);
    }

    /**
     * Same as notifyLogin, but on success it also adds the nickname and avatar URL.
     */
    public boolean notifyLoginWithProfile(int eventType, String uid, String username, String token, String nickname, String avatar) {
        Bundle data = new Bundle();
        if (TextUtils.isEmpty(token)) {
            data.putString("ty_msg", "登陆失败..");
        } else {
            data.putString("ty_user_id", uid);
            data.putString("ty_user_name", username);
            data.putString("ty_user_toke", token);
            data.putString("ty_nick_name", nickname);
            data.putString("ty_head_img_url", avatar);
        }

        return notifyEventDelayed(eventType, data, 800);
    }

    /**
     * The current user is cleared only when a listener exists. The logout event is then delivered
     * immediately with null data.
     */
    public boolean notifyExit(Activity activity) {
        if (listener != null) {
            // 清除 MemoryUserCache
            MemoryUserCache.getInstance(AsyncUserCache.getInstance()).clearCurrentUser();
            listener.event(TYEventSdkListener.EVENT_LOGOUT, null);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only EVENT_EXIT_SUCCESS clears the cached user, and it does so before the event is posted,
     * so the listener already sees no current user when the event arrives.
     */
    public boolean notifyRoleEvent(Activity activity, int event_code) {
        if (listener != null) {
            if (event_code == TYEventSdkListener.EVENT_EXIT_SUCCESS) {
                // 清除 MemoryUserCache
                MemoryUserCache.getInstance(AsyncUserCache.getInstance()).clearCurrentUser();
            }

            notifyEventDelayed(event_code,   null, 1500); // 延迟 1.5 秒


            return true;
        } else {
            return false;
        }

    }


    /**
     * Reports nothing and returns false when no user is cached in memory. Otherwise it combines
     * that user's name and uid with the server and role fields from params, and passes the event
     * code as a string.
     */
    public boolean updateLevel(Context context, Map<String, String> params, int event) {
        PaymentRequest roleInfo = buildRoleInfo(params);


        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();

        if (user != null) {
            TrackManager.getInstance().updateLevel(
                    context
                    , user.getUsername()
                    , user.getUid()

                    , roleInfo.getServerId()
                    , roleInfo.getServerName()
                    , roleInfo.getRoleId()
                    , roleInfo.getRoleName()
                    , roleInfo.getRoleLevel()
                    , roleInfo.getCreateTime()
                    , "tianyu"
                    , String.valueOf(event)
            );
            return true;
        } else {
            return false;
        }

    }

    /**
     * A null or empty msg is replaced by the default login-failure text before the event is
     * posted.
     */
    public boolean notifyLoginFailed(String msg) {
        Bundle data = new Bundle();
        data.putString("ty_msg", TextUtils.isEmpty(msg) ? "登录失败..." : msg);

        return notifyEventDelayed(TYEventSdkListener.EVENT_LOGIN_FAIL, data, 800);
    }
}
