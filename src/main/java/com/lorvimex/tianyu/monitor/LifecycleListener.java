/*
 * Callbacks a component implements to follow SDK and activity lifecycle events.
 */
package com.lorvimex.tianyu.monitor;

import android.app.Activity;

public interface LifecycleListener {
    void onCreate();

    void onResume(Activity activity);

    void onStart();

    void onPause(Activity activity);

    void onDestroy();
}
