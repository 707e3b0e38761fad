// Stand-in for the ad network's SDK (no registry serves it): only what the app calls, answering
// from what it is given. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Entry of the stand-in ad SDK: one manager per app id.
 */
public class TTAdSdk {

    /**
     * The context goes unused here, whereas the real SDK initializes with it.
     */
    public static TTAdManager init(Context context, String appId) {
        return new TTAdManager(appId);
    }
}
