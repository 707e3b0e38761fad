/*
 * A Volley Cache that keeps nothing: put, remove, invalidate, clear and initialize do no work, and
 * get returns null for every key, which Volley treats as a cache miss.
 */
package com.lorvimex.tianyu.android.volley.toolbox;

import com.android.volley.Cache;

public class NoCache implements Cache {

    public NoCache() {
    }

    public void clear() {
    }

    public void put(String key, Cache.Entry entry) {
    }

    public Cache.Entry get(String key) {
        return null;
    }

    public void invalidate(String key, boolean fullExpire) {
    }

    public void remove(String key) {
    }

    public void initialize() {
    }
}
