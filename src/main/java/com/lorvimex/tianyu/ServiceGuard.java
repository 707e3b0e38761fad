/*
 * Binder handed out by TYCEService. stopAndCloseApp stops the service, then posts a StopAppTask
 * 500 ms later that kills the app process; isEmulator delegates to the native check.
 */
package com.lorvimex.tianyu;

import com.lorvimex.tianyu.sec.SecurityBinder;
import com.lorvimex.tianyu.sec.jni.EmulatorDetectUtil;

class ServiceGuard extends SecurityBinder {


    final TYCEService service;

    ServiceGuard(TYCEService service) {
        this.service = service;
    }

    @Override
    public void stopAndCloseApp(int why) {
        service.stopSelf();
        // 延迟500 毫秒关闭app
        service.mHandler.postDelayed(new StopAppTask(this), 500);

    }

    @Override
    public boolean isEmulator() {
        return EmulatorDetectUtil.isEmulator();
    }
}
