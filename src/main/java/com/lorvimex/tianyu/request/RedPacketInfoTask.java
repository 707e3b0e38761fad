/*
 * Requests red packet info. The current user serves only as a gate: with none cached it fails at
 * once. Otherwise it signs params that carry no user fields and posts them to the game_api path.
 * RedPacketInfoCallback handles the reply.
 */
package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;

import java.util.Map;

class RedPacketInfoTask extends RequestTask {

    RedPacketInfoTask(TYReq request, RequestTask next) {
        super(request, next);
    }

    @Override
    void execute() {
        // The user is checked, but none of its values is sent.
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        if (user == null) {
            notifyFailure(request, "用户没有登录");
            return;
        }
        Map<String, Object> params = ParamBuilder
                .emptyParams(
                        "tianqi",
                        "");
        // Signed with SdkConfig.appKey, which is also the callback's secret.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);
        ApiClient client = ApiClient.getInstance();
        client.post("https://api.gameservice.example/user/game_api/red_packet_info", params, null)
                .enqueue(new RedPacketInfoCallback(this, SdkConfig.appKey));
    }
}
