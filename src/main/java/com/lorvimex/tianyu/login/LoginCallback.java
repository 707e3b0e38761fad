/*
 * Handles the reply to the visit request. If parseAccount marks the reply successful, it becomes
 * the current User in the memory cache; then listeners get a login-success event, tracking records
 * a login and the heartbeat starts. An unsuccessful reply or a transport error reports login
 * failure with a message instead.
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

class LoginCallback extends SignedCallback {
  final ClientLogin login;
  final Activity activity;

  LoginCallback(ClientLogin login, String secret, Activity activity) {
    super(secret);
    this.login = login;
    this.activity = activity;
  }

  @Override
  public void onError(Exception e) {
    e.printStackTrace();
    // The exception's message can be null, and it is passed on as is.
    LoginEventManager.getInstance().notifyLoginFailed(e.getMessage());
  }

  @Override
  public void onSuccess(JSONObject ret) {
    ConfigItem record = ResponseParser
        .parseAccount(ret);
    if (record.isSuccess()) {
      // uid, username, access_token and password as parseAccount read them; the server token is
      // kept as oldPwd. The ninth argument is true only when bind_id_card is 1.
      User userInfo = new User(record.getUsername(), record.getUid(), record.getAccessToken(),
          record.getPassword(), 0L, null, null, record.getServerAccessToken(),
          record.getBindIdCard() == 1, false, true);
      MemoryUserCache cache = MemoryUserCache.getInstance(
          AsyncUserCache.getInstance());
      cache.setCurrentUser(userInfo);
      // The fourth value sent to listeners is getOldPwd, not the client access token given to the
      // User.
      LoginEventManager.getInstance().notifyLogin(
          TYEventSdkListener.EVENT_LOGIN_SUCCESS,
          userInfo.getEffectiveUid(),
          userInfo.getEffectiveUsername(),
          userInfo.getOldPwd());
      // Tracking gets the effective username and uid, the same values the success event carried.
      TrackManager.getInstance().login(activity,
          userInfo.getEffectiveUsername(), userInfo.getEffectiveUid(), "", "",
          "tianqi");

      // The heartbeat starts only on this success path; both failure paths leave it alone.
      HeartbeatManager.getInstance().start();
    } else {
      LoginEventManager.getInstance().notifyLoginFailed(
          record.getMessage());
    }
  }
}
