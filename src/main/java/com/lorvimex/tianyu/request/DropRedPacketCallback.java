/*
 * Logs the drop_red_packet reply, then hands it unchanged to DataReplyCallback's shared handling.
 */
package com.lorvimex.tianyu.request;

import com.lorvimex.tianyu.util.LogUtil;

import org.json.JSONObject;

class DropRedPacketCallback extends DataReplyCallback {

    DropRedPacketCallback(DropRedPacketTask task, String secret) {
        super(task, secret);
    }

    @Override
    public void onSuccess(JSONObject ret) {
        LogUtil.logResponse(ret);
        super.onSuccess(ret);
    }
}
