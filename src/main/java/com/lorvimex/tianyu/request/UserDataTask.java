/*
 * Base for requests about the current user. execute reads the user from the memory cache, lets the
 * subclass build params from that user, signs them and posts them asynchronously. Subclasses
 * differ only in the endpoint segment and in how params are built.
 */
package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;

import java.util.Map;

/**
 * A request for the logged-in user's data at /user/api/{api}, signed with SdkConfig.appKey. The
 * reply is handled by DataReplyCallback.
 */
abstract class UserDataTask extends RequestTask {
    /**
     * Last path segment of the endpoint, fixed by each subclass's constructor.
     */
    final String api;

    UserDataTask(TYReq request, RequestTask next, String api) {
        super(request, next);
        this.api = api;
    }

    abstract Map<String, Object> params(User user);

    @Override
    void execute() {
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        // With no cached user nothing is posted, and the task fails at once through notifyFailure
        // with a fixed message.
        if (user == null) {
            notifyFailure(request, "用户没有登录");
            return;
        }
        // Params are signed with the same app key that the reply callback is given, so a request
        // and its reply use one key.
        Map<String, Object> params = ParamBuilder.signParams(params(user), SdkConfig.appKey);
        ApiClient.getInstance().post("https://api.gameservice.example/user/api/" + api, params, null)
                .enqueue(new DataReplyCallback(this, SdkConfig.appKey));
    }
}
