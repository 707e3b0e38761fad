/*
 * Keeps one lazily created shared client wrapping a single TYHttpClient. get and post turn a URL,
 * a parameter map and a header map into a Request with the matching method name, and return the
 * Call the HTTP client makes for it. init hands an Android Context to that client.
 */
package com.lorvimex.tianyu.data.api;

import android.content.Context;

import com.lorvimex.tianyu.http.Call;
import com.lorvimex.tianyu.http.Request;
import com.lorvimex.tianyu.http.TYHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class ApiClient {

    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully built
     * instance rather than a partly constructed one.
     */
    static volatile ApiClient instance;
    /**
     * The Http client.
     */
    TYHttpClient httpClient = new TYHttpClient();

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;

    }

    public Call post(String url, Map<String, Object> data, Map<String, String> headers) {


        Request request =
                new Request(url, "POST", headers, data, null);

        return httpClient.newCall(request);

    }

    public void init(Context context) {
        try {
            httpClient.setContext(context);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public Call get(String url, Map<String, Object> data, Map<String, String> headers) {
        Request request =
                new Request(url, "GET", headers, data, null);
        return httpClient.newCall(request);
    }
}
