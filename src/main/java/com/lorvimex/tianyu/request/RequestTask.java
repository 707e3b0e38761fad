/*
 * Base of a chain of request tasks. Each task holds the TYReq it serves and an optional next task;
 * success and failure results pass down the chain until a task with no next task is reached.
 */
package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.TYReq;

public abstract class RequestTask {
    TYReq request;
    private RequestTask next;

    public RequestTask(TYReq request, RequestTask next) {
        this.request = request;
        this.next = next;
    }

    /**
     * Subclasses send their request here and report the outcome through notifySuccess or
     * notifyFailure.
     */
    abstract void execute();

    public void notifySuccess(TYReq request, Bundle bd) {
        // Forwards the request passed in, not this task's own field; with no next task, the result
        // stops here.
        if (next != null) {
            next.notifySuccess(request, bd);
        }
    }

    public void notifyFailure(TYReq request, String msg) {
        if (next != null) {
            next.notifyFailure(request, msg);
        }
    }

}
