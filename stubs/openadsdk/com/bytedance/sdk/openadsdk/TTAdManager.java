// Stand-in for the ad network's SDK (no registry serves it): only what the app calls, answering
// from what it is given. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The app's handle on the ad network, made by TTAdSdk.init.
 */
public class TTAdManager {
    final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
