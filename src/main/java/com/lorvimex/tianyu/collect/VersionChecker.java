/*
 * Reads the app's version code and posts it, with TrackManager's gid and adid, to the game index
 * endpoint; the reply reaches the caller through VersionCallback as a Bundle.
 */
package com.lorvimex.tianyu.collect;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.lorvimex.tianyu.collect.device.ApiClient;
import com.lorvimex.tianyu.util.AppInfoUtils;

import java.util.HashMap;

/**
 * Asks the gateway for the game's newest version, sending the app's version code.
 */
public class VersionChecker {

    /**
     * Answers with result_code 101 and the reply under result_json, or 0 and msg when the request
     * fails.
     */
    public static void checkVersion(Activity activity, BundleCallback callback) {
        PackageInfo info = AppInfoUtils.getPackageInfo(activity);
        // No PackageInfo sends version code "0" instead.
        String codeVersion = info == null ? "0" : String.valueOf(info.versionCode);
        // gid is read as is, so it is null if TrackManager.init has not run yet, and adid is then
        // still "0".
        TrackManager manager = TrackManager.getInstance();
        ApiClient.getInstance().postGameIndex(
                new HashMap<String, Object>(ParamBuilder.buildBaseParams(manager.gid, codeVersion, manager.adid)),
                new VersionCallback(callback));
    }
}
