package com.lorvimex.tianyu.request;

/**
 * Handles the ep order reply entirely through DataReplyCallback, adding nothing.
 */
class EpOrderCallback extends DataReplyCallback {

    EpOrderCallback(EpOrderTask task, String secret) {
        super(task, secret);
    }
}
