/*
 * The same params serve both save_game_info and get_game_info; only the api name passed to the
 * constructor differs.
 */
package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.util.CommonUtils;

import java.util.Map;

/**
 * Saves the game's data (game_data) for the logged-in user under its type, or fetches what a save
 * stored; api picks which.
 */
class GameInfoTask extends UserDataTask {

    GameInfoTask(TYReq request, RequestTask next, String api) {
        super(request, next, api);
    }

    @Override
    Map<String, Object> params(User user) {
        // saveOrgetType and gameUserData come straight from the TYReq; the partner mark and the
        // fixed "tianqi" fill the remaining fields.
        return ParamBuilder.reportParams(user.getUsername(), user.getUid(), request.saveOrgetType,
                request.gameUserData, CommonUtils.getPartnerMark(), "tianqi");
    }
}
