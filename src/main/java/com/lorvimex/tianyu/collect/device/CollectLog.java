/*
 * Logs store errors at error level, and only while Config.debug is on; otherwise messages are
 * dropped.
 */
package com.lorvimex.tianyu.collect.device;

import android.util.Log;

import com.lorvimex.tianyu.collect.Config;

/**
 * The store's log, shown while the tracking module's debug flag is on.
 */
class CollectLog {

    static void logError(String tag, String msg) {
        if (Config.debug) {
            Log.e(tag, msg);
        }
    }
}
