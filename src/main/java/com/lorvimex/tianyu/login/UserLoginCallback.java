/*
 * Handles the reply to the guest login request, much as the visit reply is handled. A successful
 * parseAccount result becomes the current User, listeners get login-success, tracking records a
 * registration and then a login, and the heartbeat starts. A failed parse or a transport error
 * reports login failure with its message.
 */
package com.lorvimex.tianyu.login;

import android.app.Activity;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.monitor.HeartbeatManager;
import com.lorvimex.tianyu.monitor.LoginEventManager;
import com.lorvimex.tianyu.data.ConfigItem;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;
import com.lorvimex.tianyu.collect.TrackManager;

import org.json.JSONObject;

class UserLoginCallback extends SignedCallback {
  final ClientLogin login;
  final Activity activity;

  UserLoginCallback(ClientLogin login, String secret, Activity activity) {
    super(secret);
    this.login = login;
    this.activity = activity;
  }

  @Override
  public void onError(Exception e) {
    e.printStackTrace();
    // The exception's message may be null and is forwarded unchanged.
    LoginEventManager.getInstance().notifyLoginFailed(e.getMessage());
  }

  @Override
  public void onSuccess(JSONObject ret) {
    ConfigItem record = ResponseParser
        .parseAccount(ret);
    if (record.isSuccess()) {
      // uid, username, access_token and password as parseAccount read them; the server token is
      // kept as oldPwd. The ninth argument is true only when bind_id_card is exactly 1.
      User userInfo = new User(record.getUsername(), record.getUid(), record.getAccessToken(),
          record.getPassword(), 0L, null, null, record.getServerAccessToken(),
          record.getBindIdCard() == 1, false, true);
      MemoryUserCache cache = MemoryUserCache.getInstance(
          AsyncUserCache.getInstance());
      cache.setCurrentUser(userInfo);
      LoginEventManager.getInstance().notifyLogin(
          TYEventSdkListener.EVENT_LOGIN_SUCCESS,
          userInfo.getEffectiveUid(),
          userInfo.getEffectiveUsername(),
          userInfo.getOldPwd());
      // reg runs before login, so each guest sign-in is tracked as a registration followed by a
      // login. reg takes one fewer empty argument than login.
      TrackManager.getInstance().reg(activity,
          userInfo.getEffectiveUsername(), userInfo.getEffectiveUid(), "",
          "tianqi");
      TrackManager.getInstance().login(activity,
          userInfo.getEffectiveUsername(), userInfo.getEffectiveUid(), "", "",
          "tianqi");
      // Started only after a successful guest login, never on failure.
      HeartbeatManager.getInstance().start();
    } else {
      LoginEventManager.getInstance().notifyLoginFailed(
          record.getMessage());
    }
  }
}
