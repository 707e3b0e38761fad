/*
 * One shared connection that binds TYCEService on resume and unbinds it on stop, using the
 * application context so the binding does not hold any one activity. boundContext doubles as the
 * is-bound flag. When the service connects, its binder is asked whether this is an emulator and,
 * if so, told to stop with REASON_EMULATOR.
 */
package com.lorvimex.tianyu.sec;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvimex.tianyu.TYCEService;

/**
 * Binds TYCEService while the game is on screen; once bound, a run on an emulator closes the app.
 */
public class SecurityMonitor implements ServiceConnection {
    /**
     * The reason given to stopAndCloseApp.
     */
    public static final int REASON_EMULATOR = 1;

    private static final SecurityMonitor instance = new SecurityMonitor();
    private Context boundContext;

    public static SecurityMonitor getInstance() {
        return instance;
    }

    public void onResume(Activity activity) {
        // Repeated resumes bind only once. The next bind happens only after onStop has cleared the
        // context.
        if (boundContext == null) {
            boundContext = activity.getApplicationContext();
            boundContext.bindService(new Intent(boundContext, TYCEService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    public void onStop(Activity activity) {
        if (boundContext != null) {
            boundContext.unbindService(this);
            boundContext = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Binders of any other type fail the instanceof check and are ignored.
        if (service instanceof SecurityBinder && ((SecurityBinder) service).isEmulator()) {
            ((SecurityBinder) service).stopAndCloseApp(REASON_EMULATOR);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
