/*
 * Receives a Call's outcome; TrackCallback and VersionCallback implement it.
 */
package com.lorvimex.tianyu.http;

/**
 * Outcome of a Call: the reply's text, or a failure with its code and cause.
 */
public interface Callback {

    void success(String reply);

    void fail(int code, Exception ex);
}
