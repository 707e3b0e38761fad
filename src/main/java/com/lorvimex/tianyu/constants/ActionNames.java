/*
 * Holds the string keys that name SDK actions, such as login, recharge, registration, phone and
 * identity binding, order records and exit, plus one shared map from action name to class that
 * starts empty.
 */
package com.lorvimex.tianyu.constants;

import java.util.HashMap;
import java.util.Map;

public class ActionNames {
    public static final String ACTION = "action";
    public static final String LOGIN = "login";
    public static final String LOGIN_AUTO = "login.auto";
    public static final String FLOAT = "float";

    public static final String RECHARGE = "recharge";
    public static final String RECHARGE_H5 = "recharge.h5";

    public static final String REGISTER = "register";
    public static final String REGISTER_PHONE = "register.phone";
    public static final String FIND_PWD = "findpwd";

    public static final String USER_DETAIL = "user_detail";
    public static final String CUSTOMER_SERVICE = "ct_ser";

    public static final String BIND_IDENTIFY = "bind.identify";
    public static final String BIND_PHONE = "bind.phone";
    public static final String VERIFY_PHONE = "verify.phone";
    public static final String ORDER_RECORD = "order.record";

    public static final String EXIT = "exit";
    public static final String DOWNLOAD_APK = "download.apk";

    public static final String BIND_USER = "bind.user";

    /**
     * Public, static and mutable, so any caller can register or read entries; nothing here ties
     * the keys to the constants above, and a lookup of an unregistered name returns null.
     */
    public static Map<String, Class> actionClasses = new HashMap<>();
}
