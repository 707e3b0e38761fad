/*
 * Wraps an HTTP Callback so that a reply reaches onSuccess only if its sign field matches a hash
 * recomputed with the app secret given to the constructor. success logs the raw reply, verifies
 * it, parses it again and calls onSuccess; a failed check, a parse error or a transport failure
 * all end in onError. The hash mirrors the request side: keys are sorted, sign and empty values
 * are left out, booleans are written as 1 and 0, and nested JSON objects are rewritten with sorted
 * keys. app_client_secret is then appended before MD5.
 */
package com.lorvimex.tianyu.data.api;

import android.text.TextUtils;

import com.lorvimex.tianyu.http.Callback;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorvimex.tianyu.text.TextUtil;
import com.lorvimex.tianyu.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class SignedCallback implements Callback {

    /**
     * The App secret.
     */
    private String appSecret;


    /**
     * Instantiates a new Signed callback.
     *
     * @param appSecret the app secret
     */
    public SignedCallback(String appSecret) {
        this.appSecret = appSecret;

    }

    private String normalizeJson(String value) {

        // Rebuilding the object in sorted key order makes its serialized text independent of the
        // key order the server sent, so {"b":1,"a":2} becomes {"a":2,"b":1}. Only the top level is
        // sorted, and a value that is not a JSON object comes back unchanged.
        JSONObject ordered = new JSONObject();

        if (isJson(value)) {
            try {
                JSONObject json = new JSONObject(value);
                Iterator<String> iterator = json.keys();
                List<String> keys = new ArrayList<>();
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }
                String[] sortedKeys = keys.toArray(new String[keys.size()]);
                Arrays.sort(sortedKeys);

                for (String key : sortedKeys) {
                    ordered.put(key, json.opt(key));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            value = ordered.toString();
        }
        return value;

    }

    private boolean isJson(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * On error.
     *
     * @param e the e
     */
    public abstract void onError(Exception e);

    /**
     * On success.
     *
     * @param response the response
     */
    public abstract void onSuccess(JSONObject response);

    /**
     * Verify sign boolean.
     *
     * @param reply     the reply
     * @param appSecret the app secret
     * @return the boolean
     */
    public boolean verifySign(JSONObject reply, String appSecret) {
        String sign = null;
        try {
            // getString throws when sign is absent, which ends the check with false.
            sign = reply.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        //如果不存在sign，则直接返回false
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        Iterator<String> iterator = reply.keys();
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        String[] sortedKeys = keys.toArray(new String[keys.size()]);
        Arrays.sort(sortedKeys);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : sortedKeys) {
            if ("sign".equals(key)) {
                continue;
            }
            String value = String.valueOf(reply.optString(key));
            if (!TextUtils.isEmpty(value)) {

                // optString turns a boolean true into the text true, which is hashed as 1. A
                // string value "true" is turned into 1 the same way.
                if ("true".equals(value)) {
                    value = "1";
                } else if ("false".equals(value)) {
                    value = "0";
                } else {
                    value = normalizeJson(value);
                }
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }

        // logged before the secret is appended
        LogUtil.debug(stringBuilder.toString());
        stringBuilder.append("app_client_secret").append("=").append(appSecret);

        String hash = TextUtil.md5(stringBuilder.toString());
        LogUtil.debug(hash);
        // The comparison is exact and case-sensitive, so the server's sign must use the same
        // letter case that TextUtil.md5 returns.
        return sign.equals(hash);
    }

    /**
     * Verify sign boolean.
     *
     * @param reply     the reply
     * @param appSecret the app secret
     * @return the boolean
     */
    public boolean verifySign(String reply, String appSecret) {
        if (!isJson(reply)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(reply);
            return verifySign(json, appSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void fail(int code, Exception ex) {
        this.onError(ex);
    }

    @Override
    public void success(String reply) {
        LogUtil.debug(reply);
        // The reply is parsed once inside verifySign and again below. Invalid JSON fails
        // verification first and lands in onError.
        if (verifySign(reply, appSecret)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(reply);
            } catch (JSONException e) {
                e.printStackTrace();
                this.fail(0, new Exception("格式错误..."));
                return;
            }
            this.onSuccess(jsonObject);
        } else {
            this.onError(new Exception("校验失败..."));
        }
    }
}
