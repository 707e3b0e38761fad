/*
 * Contract between the security service and its client: the client asks isEmulator and, when the
 * answer is true, calls stopAndCloseApp with a reason code.
 */
package com.lorvimex.tianyu.sec;

import android.os.Binder;

/**
 * What the security service hands to whoever binds it.
 */
public abstract class SecurityBinder extends Binder {

    /**
     * Stops the service and ends the app's process; why tells the reason.
     */
    public abstract void stopAndCloseApp(int why);

    public abstract boolean isEmulator();
}
