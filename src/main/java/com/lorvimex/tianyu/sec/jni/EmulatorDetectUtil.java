/*
 * One boolean test over android.os.Build constants: any single matching prefix, substring or exact
 * hardware name marks an emulator.
 */
package com.lorvimex.tianyu.sec.jni;

import android.os.Build;

/**
 * Tells an emulator from a device by the build's fields.
 */
public class EmulatorDetectUtil {

    public static boolean isEmulator() {
        // Matches are case-sensitive. The last clause needs both BRAND and DEVICE to start with
        // "generic"; one alone is not enough.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
