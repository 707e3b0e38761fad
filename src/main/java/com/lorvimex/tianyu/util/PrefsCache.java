/*
 * A single shared holder for the SDK's SharedPreferences, used for string reads and writes.
 */
package com.lorvimex.tianyu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvimex.tianyu.constants.SdkConfig;

/**
 * The SDK's preferences file, SdkConfig.PREFS_NAME. Until ActivityUtils.init has given it a
 * context, reads give the default and writes are dropped.
 */
public class PrefsCache {
    private static final PrefsCache instance = new PrefsCache();
    private SharedPreferences prefs;

    public static PrefsCache getInstance() {
        return instance;
    }

    void init(Context context) {
        // Uses the application context, so the preferences do not keep the activity alive. Calling
        // init again just opens the same file again.
        prefs = context.getApplicationContext().getSharedPreferences(SdkConfig.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            // apply writes in the background and returns at once, so a failed disk write is not
            // reported here.
            prefs.edit().putString(key, value).apply();
        }
    }
}
