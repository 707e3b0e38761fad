/*
 * Starts the ad SDK once per process and keeps its manager in a static field for later callers.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Keeps the ad network's manager, set up once with the app's ad app id.
 */
public class TTAdManagerHolder {
    private static TTAdManager manager;

    public static void init(Context context, String appId) {
        // Later calls, even with another app id, return without starting the ad SDK again, so the
        // first id wins.
        if (manager == null) {
            manager = TTAdSdk.init(context.getApplicationContext(), appId);
        }
    }

    /**
     * null until init has run.
     */
    public static TTAdManager get() {
        return manager;
    }
}
