/*
 * A Volley request that decodes the response body into a String. Volley calls parseNetworkResponse
 * to decode the bytes and attach cache headers, then deliverResponse to hand the text to the
 * listener. cancel clears that listener under mLock, so text that arrives after cancellation is
 * dropped.
 */
package com.lorvimex.tianyu.android.volley.toolbox;

import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    private final Object mLock = new Object();
    @Nullable
    @GuardedBy("mLock")
    private Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, @Nullable Response.ErrorListener errorListener) {
        // Callers that pass no method get GET.
        this(Method.GET, url, listener, errorListener);
    }

    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    protected void deliverResponse(String response) {
        Response.Listener<String> temp;
        synchronized (mLock) {
            // The listener is read under the lock but called outside it, so onResponse never runs
            // while mLock is held and cannot block a concurrent cancel.
            temp = mListener;
        }
        if(temp != null) {
            temp.onResponse(response);
        }
    }

    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset named in the headers is not supported, the bytes are decoded with the
            // platform default charset instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
