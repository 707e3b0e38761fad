/*
 * Checks a signed reply's base status through ResponseParser and hands the task's request to
 * notifySuccess or notifyFailure, so the next link in the chain gets the outcome. Errors and
 * non-success replies both travel as a message string.
 */
package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.data.BaseRecord;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;

import org.json.JSONObject;

/**
 * Passes a request's outcome down its task's chain, with the data object as text under
 * ty_req_json.
 */
class DataReplyCallback extends SignedCallback {
    final RequestTask task;

    DataReplyCallback(RequestTask task, String secret) {
        super(secret);
        this.task = task;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // getMessage may be null, and that null is what notifyFailure receives.
        task.notifyFailure(task.request, e.getMessage());
    }

    @Override
    public void onSuccess(JSONObject ret) {
        BaseRecord record = ResponseParser
                .parseBase(ret);
        if (record.isSuccess()) {
            Bundle bd = new Bundle();
            // optString turns a data object into its JSON text and gives "{}" when data is
            // missing.
            bd.putString("ty_req_json", ret.optString("data", "{}"));
            bd.putString("ty_msg", record.getMessage());
            task.notifySuccess(task.request, bd);
        } else {
            task.notifyFailure(task.request, record.getMessage());
        }
    }
}
