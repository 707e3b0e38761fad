/*
 * Static wrappers over android.util.Log that join their arguments with spaces and log at debug,
 * info or error level. Only debug checks SdkConfig.debugMode.
 */
package com.lorvimex.tianyu.util;

import android.util.Log;

import com.lorvimex.tianyu.constants.SdkConfig;

import org.json.JSONObject;

/**
 * The SDK's log, under one tag. debug lines show only while SdkConfig.debugMode is on.
 */
public class LogUtil {
    public static final String TAG = "SDKLOG";

    public static void log(Object... msgs) {
        Log.d(TAG, join(msgs));
    }

    public static void debug(Object... msgs) {
        if (SdkConfig.debugMode) {
            Log.d(TAG, join(msgs));
        }
    }

    public static void logInfo(Object... msgs) {
        Log.i(TAG, join(msgs));
    }

    public static void logError(Object... msgs) {
        Log.e(TAG, join(msgs));
    }

    public static void logResponse(JSONObject response) {
        Log.d(TAG, "response: " + response);
    }

    /**
     * Each argument goes through append, so null prints as "null". No arguments give an empty
     * message, and ("uid", 5) gives "uid 5".
     */
    static String join(Object[] msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        return sb.toString();
    }
}
