/*
 * Handler for WeChat login results that holds its WXActivity only through a WeakReference, so
 * queued messages do not keep a finished activity alive. A message with what 1 carries a JSON
 * string under "result". handleMessage parses it and reads openid, access_token, refresh_token and
 * scope; a JSONException, such as one from a missing key, is logged with the activity's tag.
 */
package com.lorvimex.tianyu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorvimex.tianyu.util.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录结果处理
 */
class WXResultHandler extends Handler {
    private final WeakReference<WXActivity> activityRef;

    public WXResultHandler(WXActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                Bundle bundle = msg.getData();
                // 从这里获取用户信息并进行你们的操作
                try {
                    JSONObject object = new JSONObject(bundle.getString("result"));
                    LogUtil.log(object);
                    String openid = object.getString("openid");
                    String access_token = object.getString("access_token");
                    String refresh_token = object.getString("refresh_token");
                    String scope = object.getString("scope");

                } catch (JSONException e) {
                    Log.e(WXActivity.TAG, e.getMessage());
                }
                break;
            default:
                break;
        }
    }

}
