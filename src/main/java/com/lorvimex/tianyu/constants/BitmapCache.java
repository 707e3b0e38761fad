/*
 * Keeps at most one bitmap per process through a static singleton, holding it only weakly so the
 * garbage collector may reclaim it at any time.
 */
package com.lorvimex.tianyu.constants;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public class BitmapCache {
    public static BitmapCache INSTANCE = new BitmapCache();
    public WeakReference<Bitmap> bitmapRef = null;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public void setBitmap(Bitmap bitmap) {
        bitmapRef = new WeakReference<>(bitmap);
    }

    /**
     * Returns null both before any setBitmap call and after the referenced bitmap has been
     * collected.
     */
    public Bitmap getBitmap() {
        if (bitmapRef != null) {
            return bitmapRef.get();
        }
        return null;
    }
}
