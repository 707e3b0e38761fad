/*
 * Callback interface the splash uses to tell its caller it has ended.
 */
package com.lorvimex.tianyu;

/**
 * Told by LorviMex.splash when the splash is over.
 */
public interface TYSplashListener {

    void finish();
}
