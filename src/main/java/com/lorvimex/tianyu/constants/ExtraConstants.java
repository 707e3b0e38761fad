/*
 * Holds three integer bases, named for server, client and payment errors, and three string keys
 * for extra data; the class only declares them.
 */
package com.lorvimex.tianyu.constants;

public class ExtraConstants {
    public static final int SERVER_ERROR_BASE = 990000;
    public static final int CLIENT_ERROR_BASE = 7000;
    public static final int PAYMENT_ERROR_BASE = 700000;

    public static final String EXTRA_KEY = "ty_game_extra";
    public static final String EXTRA_RECHARGE_KEY = "ty_game_extra_recharge";
    public static final String EXTRA_CONTENT_NAME_KEY = "ty_game_content_name";


}
