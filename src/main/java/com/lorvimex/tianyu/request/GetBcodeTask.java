/*
 * Requests a bind code for the current user. With no cached user it fails at once. Otherwise it
 * sends only the user's access token and the device id, signed, to get_bcode. BcodeCallback turns
 * the reply into a Bundle or a failure message for this task's chain.
 */
package com.lorvimex.tianyu.request;

import android.app.Activity;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.util.AppInfoUtils;

import java.util.Map;

class GetBcodeTask extends RequestTask {

    GetBcodeTask(TYReq request, RequestTask next) {
        super(request, next);
    }

    @Override
    void execute() {
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        if (user == null) {
            // Nothing is posted; the failure goes to the next task.
            notifyFailure(request, "用户没有登录");
            return;
        }
        // The tracked activity serves only to read the device id.
        Activity act = ActivityTracker.getInstance().getActivity();
        // No uid or username is sent; the server has only the token to identify the user.
        Map<String, Object> params = ParamBuilder
                .tokenChannelParams(
                        user.getAccessToken(),
                        AppInfoUtils.getDeviceId(act),
                        "tianqi",
                        "");
        // Signed with SdkConfig.appKey, which BcodeCallback also gets as its secret.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);
        ApiClient client = ApiClient.getInstance();
        client.post("https://api.gameservice.example/user/api/get_bcode", params, null)
                .enqueue(new BcodeCallback(this, SdkConfig.appKey));
    }
}
