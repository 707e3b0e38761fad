/*
 * Signs the current user in through the shared user-data request at its "sign_in" endpoint.
 */
package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.util.AppInfoUtils;
import com.lorvimex.tianyu.util.CommonUtils;

import java.util.Map;

/**
 * Signs the logged-in user in for the day.
 */
class UserSignInTask extends UserDataTask {

    UserSignInTask(TYReq request, RequestTask next) {
        super(request, next, "sign_in");
    }

    @Override
    Map<String, Object> params(User user) {
        // Unlike the balance request this uses roleParams and has no trailing empty argument. The
        // device id comes from the activity ActivityTracker holds when execute runs.
        return ParamBuilder.roleParams(user.getUsername(), user.getUid(), user.getAccessToken(),
                AppInfoUtils.getDeviceId(ActivityTracker.getInstance().getActivity()), CommonUtils.getPartnerMark(), "tianqi");
    }
}
