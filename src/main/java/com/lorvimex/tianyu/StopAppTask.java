/*
 * Runnable posted by ServiceGuard; when it runs, it calls closeApp on the guard's service.
 */
package com.lorvimex.tianyu;

class StopAppTask implements Runnable {

    final ServiceGuard guard;

    StopAppTask(ServiceGuard guard) {
        this.guard = guard;
    }

    @Override
    public void run() {
        guard.service.closeApp();
    }
}
