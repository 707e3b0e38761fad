/*
 * Sends a drop-red-packet request for the current user. With no cached user it fails at once.
 * Otherwise it builds params from the user's effective name and uid, token, device id, partner
 * mark and request.drop, then signs and posts them. DropRedPacketCallback handles the reply and
 * reports back through this task's chain.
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
import com.lorvimex.tianyu.util.CommonUtils;

import java.util.Map;

class DropRedPacketTask extends RequestTask {

    DropRedPacketTask(TYReq request, RequestTask next) {
        super(request, next);
    }

    @Override
    void execute() {
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        if (user == null) {
            // Nothing is posted; the fixed failure message goes down the chain to the next task,
            // if there is one.
            notifyFailure(request, "用户没有登录");
            return;
        }
        // The tracked activity is used only for the device id.
        Activity act = ActivityTracker.getInstance().getActivity();
        // Unlike the list and order tasks, this sends the user's effective name and uid, and no
        // common params are added.
        Map<String, Object> params = ParamBuilder
                .typedParams(
                        user.getEffectiveUsername(),
                        user.getEffectiveUid(),
                        user.getAccessToken(),
                        AppInfoUtils.getDeviceId(act),
                        CommonUtils.getPartnerMark(),
                        String.valueOf(request.drop),
                        "tianqi",
                        "");
        // Signed with SdkConfig.appKey, which is also the callback's secret.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);
        ApiClient client = ApiClient.getInstance();
        // The post runs asynchronously, so execute returns before any result reaches the chain.
        client.post("https://api.gameservice.example/user/api/drop_red_packet", params, null)
                .enqueue(new DropRedPacketCallback(this, SdkConfig.appKey));
    }
}
