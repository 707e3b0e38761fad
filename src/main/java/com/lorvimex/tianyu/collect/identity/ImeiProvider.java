/*
 * Reads the device IMEI from TelephonyManager, turning a denied phone-state permission into null.
 */
package com.lorvimex.tianyu.collect.identity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's IMEI, read only where the app may read the phone state.
 */
public class ImeiProvider {

    /**
     * null when the phone state may not be read.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // @SuppressLint only silences lint; without READ_PHONE_STATE getDeviceId throws
            // SecurityException, caught below, while other exceptions propagate.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
