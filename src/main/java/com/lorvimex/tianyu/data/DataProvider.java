/*
 * Hands out the user cache by calling MemoryUserCache.getInstance with the AsyncUserCache
 * instance, so callers need not wire the two together.
 */
package com.lorvimex.tianyu.data;

import android.content.Context;

import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;

public class DataProvider {
    public DataProvider() {
    }

    public static MemoryUserCache getUserCache(Context context) {
        return MemoryUserCache.getInstance(AsyncUserCache.getInstance());
    }
}
