/*
 * Shared settings for the HTTP layer and logging. Timeouts are in milliseconds: 45 * 1000 is 45
 * seconds, and CONNECT_TIMEOUT and READ_TIMEOUT are 5 seconds each. debug, os and appVersion are
 * mutable statics; everything else is final.
 */
package com.lorvimex.tianyu.collect;

public class Config {
    public static boolean debug = true;
    public static final String BASE_URL = "https://gateway.example/game/index/index/";
    public static final int HTTP_TIMEOUT = 45 * 1000;
    public static final int SOCKET_TIMEOUT = 45 * 1000;
    public static String os = "android";
    public static String appVersion = "1.0.0";

    public static final int CONNECT_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 5000;
    public static final String PKG_INFO_KEY = "pkgInfo";
    public static final String UNKNOWN = "unknown";
    public static final String LOG_TAG ="SDKLOG";
}
