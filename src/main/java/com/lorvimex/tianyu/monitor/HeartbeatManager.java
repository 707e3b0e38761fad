/*
 * Single entry point that forwards app lifecycle events to one HeartbeatScheduler. prepare and
 * start create the scheduler on first use. onResume, onPause and stop do nothing until one of
 * those two has run.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;

public class HeartbeatManager {
    private HeartbeatScheduler scheduler;

    private static HeartbeatManager instance = new HeartbeatManager();

    public static HeartbeatManager getInstance() {
        return instance;
    }

    public void onResume(Activity activity) {
        if (scheduler != null) {
            scheduler.onResume(activity);
        }
    }

    public void prepare() {
        if (scheduler == null) {
            scheduler = new HeartbeatScheduler();
        }
        scheduler.onCreate();
    }

    public void onPause(Activity activity) {
        if (scheduler != null) {
            scheduler.onPause(activity);
        }
    }

    /**
     * Begins the repeating heartbeat through the scheduler, unless one is already scheduled.
     */
    public void start() {
        if (scheduler == null) {
            scheduler = new HeartbeatScheduler();
        }
        scheduler.onStart();
    }

    public void stop() {
        if (scheduler != null) {
            scheduler.onDestroy();
        }
    }

    public void getScheduler() {
        HeartbeatScheduler heartbeatScheduler = scheduler;
    }
}
