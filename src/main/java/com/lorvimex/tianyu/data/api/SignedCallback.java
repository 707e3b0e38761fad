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

        JSONObject ordered = new JSONObject();

        if (isJson(value)) {
            try {
                JSONObject xx = new JSONObject(value);
                Iterator<String> iterator = xx.keys();
                List<String> keys = new ArrayList<>();
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }
                String[] keysx = keys.toArray(new String[keys.size()]);
                Arrays.sort(keysx);

                for (String key : keysx) {
                    ordered.put(key, xx.opt(key));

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
    public abstract void onSuccess(org.json.JSONObject response);

    /**
     * Verify sign boolean.
     *
     * @param reply     the reply
     * @param appSecret the app secret
     * @return the boolean
     */
    public boolean verifySign(JSONObject reply, String appSecret) {
        String mac = null;
        try {
            mac = reply.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        //如果不存在mac，则直接返回false
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        Iterator<String> iterator = reply.keys();
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        String[] keysx = keys.toArray(new String[keys.size()]);
        Arrays.sort(keysx);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : keysx) {
            if ("sign".equals(key)) {
                continue;
            }
            String value = String.valueOf(reply.optString(key));
            if (!TextUtils.isEmpty(value)) {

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
        return mac.equals(hash);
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
            JSONObject jsonDevice = new JSONObject(reply);
            return verifySign(jsonDevice, appSecret);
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
        boolean b = verifySign(reply, appSecret);
        if (b) {
            org.json.JSONObject jsonObject = null;
            try {
                jsonObject = new org.json.JSONObject(reply);
            } catch (org.json.JSONException e) {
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
