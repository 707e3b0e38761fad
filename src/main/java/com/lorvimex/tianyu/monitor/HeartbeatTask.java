/*
 * Timer task that, on each scheduled run, logs a check and asks its owning scheduler to send one
 * heartbeat.
 */
package com.lorvimex.tianyu.monitor;

import com.lorvimex.tianyu.util.LogUtil;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final HeartbeatScheduler owner;

    HeartbeatTask(HeartbeatScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.log("5分钟心跳检查");
        owner.sendHeartbeat();
    }


}
