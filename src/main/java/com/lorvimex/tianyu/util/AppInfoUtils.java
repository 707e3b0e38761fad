/*
 * Static, stateless helpers that read facts about the running app from a Context. They cover
 * whether this is the main process, the device id from DeviceHelper, package info, asset text, and
 * the package name and version code that go into request params. fillCommonParams builds on
 * getPackageInfo.
 */
package com.lorvimex.tianyu.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.lorvimex.tianyu.collect.device.DeviceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The app's own facts: its process, package, device id and asset files.
 */
public class AppInfoUtils {

    /**
     * True only in the app's main process, the one named after the package.
     */
    public static boolean shouldInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may give null. In that case, as when this pid is absent from the
        // list, the answer is false.
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Returns at the first entry with this pid. A secondary process named like
                    // "pkg:remote" differs from "pkg" and gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * A stable id for this device: ANDROID_ID, or the open UDID kept for it.
     */
    public static String getDeviceId(Context context) {
        return new DeviceHelper().getOpenUdid(context);
    }

    /**
     * The app's own package info, or null without a context or when it cannot be read.
     */
    public static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The text of a file in the app's assets, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1. The whole file is held in memory
            // and decoded as UTF-8 only at the end, so a multi-byte character split across chunks
            // still decodes whole.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds the app's package name and version code to a request's params, before they are signed.
     */
    public static void fillCommonParams(Context context, Map<String, Object> params) {
        PackageInfo info = getPackageInfo(context);
        // Without package info nothing is added, and the request goes out without these two fields
        // rather than failing.
        if (info != null) {
            params.put("package_name", info.packageName);
            // versionCode is sent as text; for example, 12 becomes "12".
            params.put("version_code", String.valueOf(info.versionCode));
        }
    }
}
