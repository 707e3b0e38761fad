/*
 * Thin getters over SdkConfig's static fields, read at call time, so they return whatever was last
 * stored there.
 */
package com.lorvimex.tianyu.util;

import com.lorvimex.tianyu.constants.SdkConfig;

/**
 * Reads of the values that init and sdk_config left in SdkConfig.
 */
public class CommonUtils {

    public static String getPartnerMark() {
        return SdkConfig.partnerMark;
    }

    public static String getGameKey() {
        return SdkConfig.gameKey;
    }
}
