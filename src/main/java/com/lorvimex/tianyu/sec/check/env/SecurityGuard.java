/*
 * Reports whether a screen must halt, using only the build-field test in EmulatorDetectUtil.
 */
package com.lorvimex.tianyu.sec.check.env;

import android.app.Activity;

import com.lorvimex.tianyu.sec.jni.EmulatorDetectUtil;

/**
 * Check of the environment a screen runs in: true means it must not go on.
 */
public class SecurityGuard {

    public static boolean check(Activity activity) {
        return EmulatorDetectUtil.isEmulator();
    }
}
