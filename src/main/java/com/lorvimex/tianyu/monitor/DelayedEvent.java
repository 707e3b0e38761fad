/*
 * A Runnable that forwards one stored event code and Bundle to its owner's listener when run, and
 * logs an error instead if none is set. It reads the listener when it runs, not when it is
 * created.
 */
package com.lorvimex.tianyu.monitor;

import android.os.Bundle;
import android.util.Log;

class DelayedEvent implements Runnable {
    final LoginEventManager owner;
    final int eventCode;
    final Bundle data;

    DelayedEvent(LoginEventManager owner, int eventCode, Bundle data) {
        this.owner = owner;
        this.eventCode = eventCode;
        this.data = data;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.event(eventCode, data);
        } else {
            Log.e("LorviMex", "listener is NULL");
        }
    }
}
