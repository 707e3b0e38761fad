/*
 * Process-wide SDK settings: version strings, platform id and local storage names are final
 * constants. App credentials, channel marks and runtime options are mutable statics that start
 * empty, preset or null and must be assigned before code reads them.
 */
package com.lorvimex.tianyu.constants;

public class SdkConfig {
    public final static String apiVersion = "1.0";
    public final static String protocolVersion = "1.0";
    public final static String sdkVersion = "1.2.7";

    public final static int platformId = 2;
    public final static String DB_NAME = "LorviMex.db";
    public final static String USER_TABLE = "user";
    public final static String PREFS_NAME = "ty_game_data";

    //Init params
    public static String appId = "";
    public static String appKey = "";
    public static String gkey = "";

    public static String appSecret = "";

    public static String adid = "0";
    public static String channelMark = "1";
    public static String partnerMark = "tianyu";

    /**
     * With no initializer, these strings stay null and debugMode stays false until assigned.
     */
    public static String fastRegister;
    public static String contractUrl;
    public static String gameKey;
    public static boolean debugMode;
    public static String contactQq;
    public static String contactTelephone;
}
