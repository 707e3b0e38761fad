/*
 * Builds the parameter maps sent with API requests and signs them. Each factory method returns a
 * new HashMap holding the fields that request needs. signParams must then be applied last: it adds
 * the shared fields from SdkConfig and the daily random code, builds a sorted key=value string
 * ending with app_client_secret, and stores its MD5 under sign, so any entry added after signing
 * is not covered by the hash. getRandCode and randomString supply the rand_code value, which is
 * cached per day in PrefsCache.
 */
package com.lorvimex.tianyu.data.api;

import android.text.TextUtils;

import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.text.TextUtil;
import com.lorvimex.tianyu.util.LogUtil;
import com.lorvimex.tianyu.util.PrefsCache;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ParamBuilder {

    /**
     * 生成唯一编号
     *
     * @return the string
     */
    public static String getRandCode() {
        // The cache key changes with the calendar day in the device's default time zone. One code
        // is therefore reused for all signed requests of a day, and a fresh one is made on the
        // first request of the next day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        String day = simpleDateFormat.format(new Date());
        String key = "randcode_" + day;
        String value = PrefsCache.getInstance().getString(key, "");
        // An empty stored value triggers generation and storage of a new 10-character code. This
        // includes the first call of a day, when the key is absent and the default "" comes back.
        if (TextUtils.isEmpty(value)) {
            value = randomString(10);
            PrefsCache.getInstance().putString(key, value);
        }
        return value;

    }

    /**
     * Random string string.
     *
     * @param stringLength the string length
     * @return the string
     */
    static String randomString(int stringLength) {

        String ALLOWCHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random generator = new Random();
        StringBuffer randStr = new StringBuffer();
        for (int i = 0; i < stringLength; i++) {
            // Each round draws an index from 0 to 61, which covers exactly the 62 characters of
            // ALLOWCHARS, so charAt never goes out of range. A stringLength of 0 or less skips the
            // loop and yields an empty string.
            int number = generator.nextInt(62);
            char ch = ALLOWCHARS.charAt(number);
            randStr.append(ch);
        }
        return randStr.toString();
    }

    /**
     * 创建一个空的参数
     *
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> emptyParams(String partnerMark, String channelMark) {

        Map<String, Object> params = new HashMap<>();

        return params;
    }

    /**
     * 创建上报数据的参数
     *
     * @param username    the username
     * @param uid         the uid
     * @param type        the type
     * @param data        the data
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> reportParams(String username, String uid, int type, String data,
                                                   String partnerMark, String channelMark) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        // type is stored as its decimal text, so 3 becomes "3". role_id below repeats the uid
        // value, so both keys carry the same string into the signature.
        params.put("type", String.valueOf(type));
        params.put("data", data);
        params.put("role_id", uid);


        return params;
    }

    /**
     * 创建上报更新数据的参数
     *
     * @param appId       the app id
     * @param packageName the package name
     * @param gameVersion the game version
     * @return the map
     */
    public static Map<String, Object> deviceParams(String appId, String packageName, String gameVersion) {

        Map<String, Object> params = new HashMap<>();
        params.put("system", "android");
        params.put("game_version", gameVersion);
        params.put("package_name", packageName);

        // mobile and country are sent as empty strings. signParams skips empty values when
        // building the signed string, so these two keys travel in the map but are not part of the
        // hash.
        params.put("mobile", "");
        params.put("country", "");
        return params;

    }

    public static Map<String, Object> verifyCodeParams(String platform, String code, String packageName, String versionCode) {
        Map<String, Object> params = new HashMap<>();

        params.put("platform", platform);
        params.put("code", code);

        params.put("package_name", packageName);
        params.put("version_code", versionCode);
        return params;

    }

    /**
     * List params map.
     *
     * @param uid         the uid
     * @param username    the username
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> listParams(String uid, String username, String accessToken, String uuid, String partnerMark, int page, int limit, String channelMark, String accessKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        // page and limit stay Integer objects; signParams turns them into text with
        // String.valueOf, so a page of 2 is signed as page=2.
        params.put("page", page);
        params.put("limit", limit);
        params.put("uuid", uuid);
        params.put("app_sign", partnerMark);

        return params;
    }

    /**
     * Role params map.
     *
     * @param username    the username
     * @param uid         the uid
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> roleParams(String username, String uid, String accessToken, String uuid, String partnerMark, String channelMark) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        // String.valueOf turns a null token into the text null, which signParams then signs like
        // any other non-empty value.
        params.put("access_token", String.valueOf(accessToken));
        params.put("uuid", uuid);
        params.put("role_id", uid);
        return params;
    }


    /**
     * Auth params map.
     *
     * @param username    the username
     * @param uid         the uid
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> authParams(String username, String uid, String accessToken, String uuid, String partnerMark, String channelMark,String privileges) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        params.put("uuid", uuid);
        params.put("app_sign", partnerMark);
        return params;
    }

    public static Map<String, Object> typedParams(String username, String uid, String accessToken, String uuid, String partnerMark, String type,String channelMark,String privileges) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        params.put("uuid", uuid);
        params.put("type", type);
        params.put("app_sign", partnerMark);
        return params;

    }
    /**
     * Pay params map.
     *
     * @param uid         the uid
     * @param username    the username
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param orderNo     the order number
     * @param orderName   the order name
     * @param price       the price
     * @param extra       the extra
     * @param name        the name
     * @return the map
     */
    public static Map<String, Object> payParams(String uid, String username, String accessToken, String uuid, String partnerMark, String orderNo, String orderName, String price, String extra, String name,String serverName) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        params.put("uuid", uuid);
        params.put("app_sign", partnerMark);
        params.put("order_no", orderNo);
        params.put("order_name", orderName);
        // The price argument is sent under order_money and extra under ep_extra, both passed
        // through as given without formatting.
        params.put("order_money", price);
        params.put("ep_extra", extra);
        return params;
    }

    /**
     * 签名验证的附加数据
     */
    public static Map<String, Object> signParams(Map<String, Object> params, String appSecret) {
        // Writes into the caller's map and returns that same map, so the shared fields below
        // replace any entries of the same name. For example, a partner_mark or channel_mark set by
        // channelParams is overwritten with the SdkConfig value.
        params.put("sign_type", "MD5");
        params.put("code_version", "1.0");
        params.put("version", "1.0");
        params.put("app_id", SdkConfig.appId);
        params.put("adid", SdkConfig.adid);
        // getRandCode may create and store the day's code here, so signing can write to PrefsCache
        // as a side effect.
        params.put("rand_code", getRandCode());
        params.put("os", "android");
        params.put("partner_mark", SdkConfig.partnerMark);
        params.put("channel_mark", SdkConfig.channelMark);


        Object[] keys = params.keySet().toArray();
        // The keys are Strings, so the sort is by character code: adid comes before app_id because
        // d precedes p. Whoever checks the hash must order keys the same way to reproduce it.
        Arrays.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        for (Object key : keys) {

            // A null value becomes the text null through String.valueOf and is kept; only values
            // whose text is empty are left out. Example: with b=2, a=1 and c empty, the loop
            // builds a=1&b=2&, and appending the secret S gives a=1&b=2&app_client_secret=S before
            // hashing.
            String value = String.valueOf(params.get(key));
            if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }

        // logged before the secret is appended
        LogUtil.debug(stringBuilder.toString());
        stringBuilder.append("app_client_secret").append("=").append(appSecret);

        String hash = TextUtil.md5(stringBuilder.toString());
        // sign is put only after hashing, so it is not in this call's signed string. A map that
        // already holds a sign from an earlier call would have that old value hashed in.
        params.put("sign", hash);
        return params;
    }

    /**
     * Mobile params map.
     *
     * @param mobile      the mobile
     * @param uuid        the uuid
     * @param channelMark the channel mark
     * @param privileges  the privileges
     * @return the map
     */
    public static Map<String, Object> mobileParams(String mobile, String uuid, String channelMark, String privileges) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("uuid", uuid);

        return params;
    }

    /**
     * Bind params map.
     *
     * @param username    the username
     * @param uid         the uid
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @param verifyCode  the verify code
     * @return the map
     */

    public static Map<String, Object> tokenParams(String username, String uid, String accessToken, String uuid, String partnerMark, String channelMark, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        params.put("uuid", uuid);
        params.put("app_sign", partnerMark);
        return params;
    }

    /**
     * Channel params map.
     *
     * @param accessToken the access token
     * @param uuid        the uuid
     * @param partnerMark the partner mark
     * @param channelMark the channel mark
     * @return the map
     */
    public static Map<String, Object> channelParams(String accessToken, String uuid, String partnerMark, String channelMark) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);

        params.put("uuid", uuid);
        params.put("partner_mark", partnerMark);
        params.put("channel_mark", channelMark);

        return params;
    }


    public static Map<String, Object> tokenChannelParams(String accessToken, String uuid, String partnerMark, String channelMark) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);

        params.put("uuid", uuid);
        params.put("partner_mark", partnerMark);
        params.put("channel_mark", channelMark);

        return params;
    }
}
