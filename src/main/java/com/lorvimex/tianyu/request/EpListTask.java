/*
 * Fetches one page of the current user's ep list. With no cached user it fails at once. Otherwise
 * it builds params from the raw uid and username, token, device id, partner mark and the request's
 * page and limit, adds common params, then signs and posts them. EpListCallback handles the reply
 * and reports through this task's chain.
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

public class EpListTask extends RequestTask {

    public EpListTask(TYReq request, RequestTask next) {
        super(request, next);
    }

    @Override
    void execute() {
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        if (user == null) {
            // The failure goes to the next task and nothing is sent.
            notifyFailure(request, "用户没有登录");
            return;
        }
        Activity act = ActivityTracker.getInstance().getActivity();
        // Uses getUid and getUsername, not the effective values that DropRedPacketTask sends.
        Map<String, Object> params = ParamBuilder.listParams(user.getUid(),
                user.getUsername(),
                user.getAccessToken(),
                AppInfoUtils.getDeviceId(act),
                CommonUtils.getPartnerMark(),
                request.page,
                request.limit,
                "tianqi",
                "");
        // Common params are filled in before signing, so signParams sees them along with the rest.
        AppInfoUtils.fillCommonParams(ActivityTracker.getInstance().getActivity(),params);
        // Signed with SdkConfig.appKey, which is also EpListCallback's secret.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);
        ApiClient client = ApiClient.getInstance();
        client.post("https://api.gameservice.example/user/api/ep_list", params, null)
                .enqueue(new EpListCallback(this, SdkConfig.appKey));
    }
}
