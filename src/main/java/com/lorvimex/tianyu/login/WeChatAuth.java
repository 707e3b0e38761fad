/*
 * Holds one process-wide WeChat SDK handle and drives WeChat sign-in. init reads wxappid from the
 * tycollect.json asset, asks for storage permission, then creates and registers the API object. It
 * also registers a receiver that re-registers the app id on refresh broadcasts. sendAuthRequest
 * asks WeChat for authorization, and loginWithCode posts the returned code with the host package
 * name and version code to the server; WeChatLoginCallback handles the reply. api stays null until
 * init runs, so init must come before sendAuthRequest.
 */
package com.lorvimex.tianyu.login;

import android.Manifest;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.util.AppInfoUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAuth {
  private static WeChatAuth instance;
  /**
   * Created in init and also read by AppIdRefreshReceiver to register again.
   */
  IWXAPI api;
  /**
   * Stays empty until init parses the config; a parse failure or a missing wxappid key leaves it
   * empty.
   */
  String appId = "";
  /**
   * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
   * code.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 1;
  private boolean initialized = false;
  private AppIdRefreshReceiver receiver;

  WeChatAuth() {
  }

  /**
   * The null check runs under the class lock, so at most one instance is created.
   */
  public static WeChatAuth getInstance() {
    synchronized (WeChatAuth.class) {
      if (instance == null) {
        instance = new WeChatAuth();
      }
    }
    return instance;
  }

  /**
   * Asks only while write-external-storage is not yet granted. The answer comes back through the
   * host activity, which must forward it to onRequestPermissionsResult.
   */
  private void requestStoragePermission(Activity activity) {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(activity,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          REQUEST_STORAGE_PERMISSION);
    }
  }

  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGE_PERMISSION: {
        // An empty result array counts as denial. Any denial shows a long toast on the tracked
        // current activity.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(ActivityTracker.getInstance().getActivity(),
              "Please give me storage permission!", Toast.LENGTH_LONG).show();
        }
      }
      break;
    }
  }

  public void init(Activity activity) {
    String json = AppInfoUtils.readAssetFile(activity, "tycollect.json");
    // Empty or null content is only logged, and init carries on; a JSONException from parsing is
    // caught, leaving appId as it was.
    if (TextUtils.isEmpty(json)) {
      Log.e("GAMESDK", "tycollect.json没有配置wxappid");
    }

    try {
      JSONObject ttJson = new JSONObject(json);
      appId = ttJson.optString("wxappid", "");
      initialized = true;
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Permission, API creation and registration run even when parsing failed, using whatever appId
    // holds at that point.
    requestStoragePermission(activity);
    api = WXAPIFactory.createWXAPI(activity, appId, false);
    api.registerApp(appId);
    // One receiver for the process, on the application context, so that it holds no activity and
    // a later init adds none.
    if (receiver == null) {
      receiver = new AppIdRefreshReceiver(this);
      activity.getApplicationContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
  }


  public void loginWithCode(String code) {
    // With no tracked activity the code is dropped, and no login event of any kind fires.
    Activity act = ActivityTracker.getInstance().getActivity();
    if (act == null) {
      return;
    }
    // These defaults are sent if the package lookup throws.
    String pkgName = "";
    String version = "1.0";
    PackageManager packageManager = ActivityTracker.getInstance().getActivity()
        .getPackageManager();
    try {
      PackageInfo pack = packageManager.getPackageInfo(
          ActivityTracker.getInstance().getActivity()
              .getPackageName(), 0);
      // Sends the integer versionCode as text, not versionName; for example, versionCode 12
      // becomes "12".
      version = pack.versionCode + "";
      pkgName = pack.packageName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Map<String, Object> params = ParamBuilder.verifyCodeParams("weixin", code, pkgName, version);
    // Signed with SdkConfig.appKey, which WeChatLoginCallback also receives as its secret.
    params = ParamBuilder.signParams(params, SdkConfig.appKey);
    ApiClient client = ApiClient.getInstance();
    client.post("https://api.gameservice.example/user/api/coauth", params, null)
        .enqueue(new WeChatLoginCallback(this, SdkConfig.appKey, act));
  }

  public String getAppId() {
    return appId;
  }

  public void sendAuthRequest(Activity activity) {
    SendAuth.Req req = new SendAuth.Req();
    // Requests the snsapi_userinfo scope with a fixed state string. The code in WeChat's reply is
    // what loginWithCode takes.
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo_test";
    api.sendReq(req);
  }

}
