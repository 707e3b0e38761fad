package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.data.BaseRecord;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;

import org.json.JSONObject;

/**
 * Passes the ep_list outcome down the chain, with the data object as text under ty_req_json.
 */
class EpListCallback extends SignedCallback {
    final EpListTask task;

    EpListCallback(EpListTask task, String secret) {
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
        BaseRecord record = ResponseParser
                .parseBase(ret);
        if (record.isSuccess()) {
            // Defaults to "{}" when data is absent.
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
