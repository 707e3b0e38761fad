/*
 * Gives PrefsCache its context, after which its reads and writes reach the preferences file.
 */
package com.lorvimex.tianyu.util;

import android.app.Activity;

/**
 * Hook that LorviMex.init calls with the game's activity.
 */
public class ActivityUtils {

    public static void init(Activity activity) {
        PrefsCache.getInstance().init(activity);
    }
}
