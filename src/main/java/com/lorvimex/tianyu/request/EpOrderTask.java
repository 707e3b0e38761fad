/*
 * Places an ep order for the current user. With no cached user it fails at once. Otherwise it
 * builds params from the raw uid and username, token, device id, partner mark and the request's
 * order number, name, amount and extra data. It then adds common params, signs and posts to the ep
 * path. EpOrderCallback handles the reply and reports through this task's chain.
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

public class EpOrderTask extends RequestTask {

    public EpOrderTask(TYReq request, RequestTask next) {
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
        Activity act = ActivityTracker.getInstance().getActivity();
        // The amount is sent as text via String.valueOf; for example, an int 600 becomes "600".
        Map<String, Object> params = ParamBuilder.payParams(
                user.getUid(),
                user.getUsername(),
                user.getAccessToken(),
                AppInfoUtils.getDeviceId(act),
                CommonUtils.getPartnerMark(),
                request.orderNo,
                request.orderName,
                String.valueOf(request.amount),
                request.extra,
                "tianqi",
                "");
        // Filled in before signing, so the common params are part of what signParams sees.
        AppInfoUtils.fillCommonParams(act, params);
        // Signed with SdkConfig.appKey, which EpOrderCallback also receives as its secret.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);
        ApiClient client = ApiClient.getInstance();
        client.post("https://api.gameservice.example/user/api/ep", params, null)
                .enqueue(new EpOrderCallback(this, SdkConfig.appKey));
    }
}
