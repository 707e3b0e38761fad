package com.lorvimex.tianyu.constants;

public class SdkConfig {
    public final static String apiVersion = "1.0";
    public final static String protocolVersion = "1.0";
    public final static String sdkVersion = "1.2.7";

    public final static int platformId = 2;
    public final static String DB_NAME = "LorviMex.db";
    public final static String USER_TABLE = "user";
    public final static String PREFS_NAME = "ty_game_data";

    //User Info
    public static String userId = "";
    public static String userName = "";
    public static String userToken = "";

    public static String nickName = "";

    public static String loginType = "0";
    public static String payType = "1";
    public static String channelName = "tianyu";

    /**
     * No default is given: these are null, and debugMode false, until assigned.
     */
    public static String gameId;
    public static String serverUrl;
    public static String gameKey;
    public static boolean debugMode;
    public static String deviceId;
    public static String packageName;
}
