package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.util.CommonUtils;

import java.util.Map;

/**
 * Fetches the game's data that a save stored for the logged-in user under its type.
 */
class GetGameInfoTask extends UserDataTask {

    GetGameInfoTask(TYReq request, RequestTask next) {
        super(request, next, "get_game_info");
    }

    @Override
    Map<String, Object> params(User user) {
        return ParamBuilder.reportParams(user.getUsername(), user.getUid(), request.saveOrgetType,
                request.gameUserData, CommonUtils.getPartnerMark(), "tianqi");
    }
}
