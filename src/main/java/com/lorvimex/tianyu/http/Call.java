/*
 * Contract for a single HTTP request, sent with enqueue and answered through Callback, or run with
 * execute to return a Response.
 */
package com.lorvimex.tianyu.http;

/**
 * One request, ready to be sent. enqueue answers through the given callback.
 */
public interface Call {

    void enqueue(Callback callback);

    void cancel();

    Response execute();

    boolean isCanceled();

    boolean isExecuted();

    Request request();

    interface Factory {
        Call newCall(Request request);
    }
}
