/*
 * Turns the get_bcode reply into a result for its GetBcodeTask. On success, the raw data object
 * goes into a Bundle as JSON text along with the message. Otherwise, the message or exception text
 * goes down the task chain as a failure.
 */
package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.data.DetailRecord;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;

import org.json.JSONObject;

class BcodeCallback extends SignedCallback {
    final GetBcodeTask task;

    BcodeCallback(GetBcodeTask task, String secret) {
        super(secret);
        this.task = task;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // The exception's message, possibly null, becomes the failure text.
        task.notifyFailure(task.request, e.getMessage());
    }

    @Override
    public void onSuccess(JSONObject ret) {
        DetailRecord record = ResponseParser
                .parseBindCode(ret);
        if (record.isSuccess()) {
            // Reads data from the raw JSON, not from the parsed record; a missing key yields "{}".
            String dataStr = ret.optString("data", "{}");
            Bundle bd = new Bundle();
            bd.putString("ty_req_json", dataStr);
            bd.putString("ty_msg", record.getMessage());
            task.notifySuccess(task.request, bd);
        } else {
            // getMessage supplies both the success ty_msg and the failure text.
            task.notifyFailure(task.request, record.getMessage());
        }
    }
}
