package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.data.BaseRecord;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;
import com.lorvimex.tianyu.util.LogUtil;

import org.json.JSONObject;

/**
 * Passes the drop_red_packet outcome down the chain. It is the only request callback here that
 * logs the reply.
 */
class DropRedPacketCallback extends SignedCallback {
    final DropRedPacketTask task;

    DropRedPacketCallback(DropRedPacketTask task, String secret) {
        super(secret);
        this.task = task;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        task.notifyFailure(task.request, e.getMessage());
    }

    @Override
    public void onSuccess(JSONObject ret) {
        LogUtil.logResponse(ret);
        BaseRecord record = ResponseParser
                .parseBase(ret);
        if (record.isSuccess()) {
            // Defaults to "{}" when data is missing, so the Bundle always carries a JSON string.
            String dataStr = ret.optString("data", "{}");
            Bundle bd = new Bundle();
            bd.putString("ty_req_json", dataStr);
            bd.putString("ty_msg", record.getMessage());
            task.notifySuccess(task.request, bd);
        } else {
            // On failure, getMessage is the text passed down the chain.
            task.notifyFailure(task.request, record.getMessage());
        }
    }
}
