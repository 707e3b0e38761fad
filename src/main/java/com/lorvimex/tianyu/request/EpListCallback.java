/*
 * Handles the ep_list reply entirely through DataReplyCallback, adding nothing.
 */
package com.lorvimex.tianyu.request;

class EpListCallback extends DataReplyCallback {

    EpListCallback(EpListTask task, String secret) {
        super(task, secret);
    }
}
