/*
 * Wraps one shared TYHttpClient for form-urlencoded POST requests. getInstance creates the
 * singleton on first use. init must pass it a non-null Context before any request is sent. post
 * builds a Request and enqueues it, so the Callback gets the result later.
 */
package com.lorvimex.tianyu.collect.device;

import android.content.Context;

import com.lorvimex.tianyu.http.Callback;
import com.lorvimex.tianyu.http.Request;
import com.lorvimex.tianyu.http.TYHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiClient {
    static ApiClient instance;
    TYHttpClient httpClient;

    ApiClient() {
        if (httpClient == null) {
            httpClient = new TYHttpClient();
        }
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(Context context) {
        // A null context throws at once; key or algorithm errors from setContext are only printed,
        // so init returns normally even then.
        if (context == null)
            throw new RuntimeException("context must  is not  null");
        try {
            httpClient.setContext(context);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the Content-Type header is set, and params are handed to Request as they are with a
     * null last argument.
     */
    public void post(String url, Map<String, Object> params, Callback listener) {
        Map<String, String> headers = new ConcurrentHashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        Request request = new Request(url, "POST", headers, params, null);
        httpClient.newCall(request).enqueue(listener);
    }

    public void postGameIndex(Map<String, Object> params,Callback listener) {
        post("https://gameapi.example/game/index/index/",  params,listener);
    }
}
