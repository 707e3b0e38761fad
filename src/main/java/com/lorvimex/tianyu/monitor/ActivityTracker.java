/*
 * Keeps one process-wide weak handle to the foreground Activity plus a resumed flag. Lifecycle
 * calls feed it, and code such as the heartbeat sender reads it. trackActivity sets the flag on
 * resume, onActivityPaused clears it on pause, and updateActivity swaps the activity without
 * touching it. Each method's boolean reports whether the tracked activity matched.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    private static ActivityTracker instance;

    /**
     * Weak, so tracking an Activity does not keep it alive after it is destroyed; get() may then
     * return null.
     */
    private WeakReference<Activity> activityRef;

    private boolean resumed = false;

    public static ActivityTracker getInstance() {
        // Locking the class object makes the lazy creation happen once even when threads race.
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
        }
        return instance;
    }

    /**
     * Returns true when a different activity is now tracked, which includes the first call and the
     * case where the old one was already collected. Returns false when the same instance was
     * already tracked.
     */
    public boolean trackActivity(Activity activity) {
        resumed = true;
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
            return true;
        }
        Activity cache = activityRef.get();
        if (cache == activity) {
            return false;
        }
        activityRef.clear();
        activityRef = new WeakReference<Activity>(activity);
        return true;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Returns true when cur is the tracked activity or nothing was tracked yet. Otherwise it
     * adopts cur, logs an error about the resume integration and returns false.
     */
    public boolean onActivityPaused(Activity cur) {
        resumed = false;
        if (activityRef == null) {
            activityRef = new WeakReference<>(cur);
            Log.e("SDK.PLUGIN", "注意检查 onResume -> onPause 流程是否接入正常");
            return true;
        }
        if (activityRef.get() == cur) {
            return true;
        }
        activityRef = new WeakReference<>(cur);
        Log.e("SDK.PLUGIN", "注意检查 onResume 流程是否接入正常");
        return false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean updateActivity(Activity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
            return true;
        }
        if (activityRef.get() == activity) {
            return true;
        }
        activityRef = new WeakReference<>(activity);
        return false;
    }
}
