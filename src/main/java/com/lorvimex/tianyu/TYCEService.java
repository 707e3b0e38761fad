/*
 * Service whose binder, a ServiceGuard, lets a bound client stop the service and then kill the
 * app's process. mHandler is created with no Looper argument, so it posts to the thread that
 * builds the service, the main thread for an Android service.
 */
package com.lorvimex.tianyu;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class TYCEService extends Service {
    Handler mHandler = new Handler();

    public TYCEService() {
    }

    void closeApp() {
        Log.d("LORVIMEX_S", "ca");
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        if (mList != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = mList.iterator();
            // 只检查列表中的第一个进程
            if (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningProcessInfo = iterator.next();
                // The match is on processName equal to the package name, so only the process named
                // exactly after the package qualifies.
                if (getPackageName().equals(runningProcessInfo.processName)) {
                    Log.d("LORVIMEX_S", "ca s");
                    android.os.Process.killProcess(runningProcessInfo.pid);
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Every bind returns a fresh ServiceGuard that refers back to this service.
        return new ServiceGuard(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("LORVIMEX_S", "onCreate");
    }
}
