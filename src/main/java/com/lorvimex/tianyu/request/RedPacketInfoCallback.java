/*
 * Adds no behaviour to DataReplyCallback; its constructor only requires the task to be a
 * RedPacketInfoTask.
 */
package com.lorvimex.tianyu.request;

/**
 * Passes the red_packet_info outcome down the chain, with the data object as text under
 * ty_req_json.
 */
class RedPacketInfoCallback extends DataReplyCallback {

    RedPacketInfoCallback(RedPacketInfoTask task, String secret) {
        super(task, secret);
    }
}
