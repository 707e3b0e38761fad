/*
 * Runs the periodic heartbeat on a java.util.Timer: resume or start schedules a repeating
 * HeartbeatTask, and pause cancels and drops both task and timer. Each tick calls sendHeartbeat,
 * which builds signed auth parameters for the current user and device and posts them
 * asynchronously. HeartbeatCallback handles the reply.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;

import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.util.AppInfoUtils;
import com.lorvimex.tianyu.util.CommonUtils;
import com.lorvimex.tianyu.util.LogUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class HeartbeatScheduler implements LifecycleListener {
    Timer timer;
    TimerTask task;

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume(Activity activity) {
        scheduleHeartbeat();
    }

    @Override
    public void onStart() {
        scheduleHeartbeat();
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log("停止检查");
        // Both are discarded because a cancelled Timer accepts no new tasks; the next
        // scheduleHeartbeat then creates a fresh timer and task.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {

    }

    void scheduleHeartbeat() {
        if (timer == null) {
            timer = new Timer();
        }
        // A pending task means the heartbeat is already running, so repeated resume or start calls
        // do not stack extra schedules.
        if (task != null) {
            return;
        }
        task = new HeartbeatTask(this);
        // first run after 1 second, then every 5 minutes
        timer.schedule(task, 1000L, 300000L);
    }

    /**
     * Runs on the Timer thread and does nothing when no user is cached. The activity may be null
     * when none is tracked. The same SdkConfig.appKey signs the body and is handed to the
     * callback.
     */
    final void sendHeartbeat() {
        User user = MemoryUserCache.getInstance(AsyncUserCache.getInstance()).getCurrentUser();
        if (user == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getActivity();
        Map<String, Object> body = ParamBuilder.authParams(
                user.getEffectiveUsername(),
                user.getEffectiveUid(),
                user.getAccessToken(),
                AppInfoUtils.getDeviceId(activity),
                CommonUtils.getGameKey(),
                "tianqi", "");
        AppInfoUtils.fillCommonParams(activity, body);

        Map<String, Object> signedBody = ParamBuilder.signParams(body, SdkConfig.appKey);

        ApiClient.getInstance().post(
                "https://gateway.sdk-host.example/user/api/heartbeat",
                signedBody, null)
                .enqueue(new HeartbeatCallback(this, SdkConfig.appKey));
    }


}
