/*
 * Turns an ApiClient outcome into a result Bundle for a BundleCallback, calling onResult once for
 * either outcome.
 */
package com.lorvimex.tianyu.collect;

import android.os.Bundle;

import com.lorvimex.tianyu.http.Callback;

/**
 * Turns the version reply into the Bundle that VersionChecker's caller reads.
 */
class VersionCallback implements Callback {
    final BundleCallback callback;

    VersionCallback(BundleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(String reply) {
        Bundle result = new Bundle();
        // 101 flags a reply that arrived; the text goes on unparsed, so the caller parses
        // result_json itself.
        result.putInt("result_code", 101);
        result.putString("result_json", reply);
        callback.onResult(result);
    }

    @Override
    public void fail(int code, Exception ex) {
        Bundle result = new Bundle();
        // 0 flags a failed request; the failure code is dropped and only the exception's message
        // is passed on.
        result.putInt("result_code", 0);
        result.putString("msg", ex.getMessage());
        callback.onResult(result);
    }
}
