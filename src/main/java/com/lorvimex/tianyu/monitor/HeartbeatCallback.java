package com.lorvimex.tianyu.monitor;

import com.lorvimex.tianyu.data.api.SignedCallback;

import org.json.JSONObject;

/**
 * Handles the heartbeat response: success changes nothing and errors are only printed. secret is the
 * same key the request was signed with.
 */
class HeartbeatCallback extends SignedCallback {
    final HeartbeatScheduler scheduler;

    HeartbeatCallback(HeartbeatScheduler scheduler, String secret) {
        super(secret);
        this.scheduler = scheduler;
    }

    @Override
    public void onSuccess(JSONObject resp) {

    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
