/*
 * Starts the SDK login. login loads the saved users through the memory cache, and
 * AccountSelectListener calls back into reportVisit or guestLogin. Each of those builds
 * device-tagged params, signs them with SdkConfig.appKey and posts them asynchronously. A visit
 * reply goes to LoginCallback, and a guest reply goes to UserLoginCallback, which also tracks a
 * registration.
 */
package com.lorvimex.tianyu.login;

import android.app.Activity;

import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.util.AppInfoUtils;

import java.util.Map;

public class ClientLogin {


  /**
   * Loads the saved users: with one, reports a visit with its token; with none, logs in as guest.
   */
  public void login(Activity activity) {
    MemoryUserCache cache = MemoryUserCache.getInstance(AsyncUserCache.getInstance());
    cache.loadAllUsers(new AccountSelectListener(this, activity));
  }

  void reportVisit(String token) {
    // Uses the tracked current activity, not the one given to login. With none tracked, the visit
    // is dropped and no login event fires.
    Activity act = ActivityTracker.getInstance().getActivity();
    if (act == null) {
      return;
    }
    String devid = AppInfoUtils.getDeviceId(act);
    Map<String, Object> params = ParamBuilder.channelParams(
        token, devid, "tianqi", "");
    // SdkConfig.appKey signs the params and is also the secret given to the callback.
    params = ParamBuilder.signParams(params, SdkConfig.appKey);
    ApiClient client = ApiClient.getInstance();
    client.post("https://api.gameservice.example/user/api/visit", params, null)
        .enqueue(new LoginCallback(this, SdkConfig.appKey, act));
  }

  void guestLogin(Activity activity) {
    String devid = AppInfoUtils.getDeviceId(activity);
    // Passes an empty string where reportVisit passes the saved token. The device id comes from
    // the caller's activity, not the tracked one.
    Map<String, Object> params = ParamBuilder
        .mobileParams(
            "",
            devid,
            "tianqi",
            "");
    params = ParamBuilder.signParams(params, SdkConfig.appKey);
    ApiClient client = ApiClient.getInstance();
    client.post("https://api.gameservice.example/user/api/guest", params, null)
        .enqueue(new UserLoginCallback(this, SdkConfig.appKey, activity));
  }
}
