/*
 * Application subclass that sets up the SDK's process-wide singletons, skipping all setup whenever
 * AppInfoUtils.shouldInit returns false. attachBaseContext runs before onCreate, so ApiClient and
 * the TrackManager class load are done before TrackManager.onApplicationCreate and UserDatabase
 * init.
 */
package com.lorvimex.tianyu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.db.UserDatabase;
import com.lorvimex.tianyu.collect.TrackManager;
import com.lorvimex.tianyu.util.AppInfoUtils;

public class TYApplication extends Application {
    public TYApplication() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!AppInfoUtils.shouldInit(this)) {
            return;
        }
        ApiClient.getInstance().init(this);
        // loadCls receives the raw base context, not this Application.
        TrackManager.getInstance().loadCls(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!AppInfoUtils.shouldInit(this)) {
            return;
        }
        TrackManager.getInstance().onApplicationCreate(this);
        UserDatabase.getInstance().init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
