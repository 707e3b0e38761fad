/*
 * Hands out two process-wide single-thread executors. Every ThreadPools object returns the same
 * two, so tasks from all callers share one queue per executor.
 */
package com.lorvimex.tianyu.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two single threads shared by every instance: database work runs in the order it was queued, and
 * its results are handed on in that order too.
 */
public class ThreadPools {
    /**
     * Tasks given to one executor never run alongside each other.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();

    public Executor workerExecutor() {
        return WORKER;
    }

    public Executor networkExecutor() {
        return NETWORK;
    }
}
