/*
 * Maps a TYReq's code to a task that runs it, with this dispatcher as that task's next link.
 * Whatever the task reports arrives here and goes to LoginEventManager as EVENT_SEND_REQ, with the
 * request's code, state and extra added to the bundle.
 */
package com.lorvimex.tianyu.request;

import android.os.Bundle;

import com.lorvimex.tianyu.TYEventExtraConstant;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYReq;
import com.lorvimex.tianyu.monitor.LoginEventManager;

/**
 * LorviMex.sendReq's entry. It starts the task for the request's code and is the chain's last
 * link: the outcome goes to the game's listener as EVENT_SEND_REQ.
 */
public class RequestDispatcher extends RequestTask {
    /**
     * Values of TYEventExtraConstant.REQ_STATE.
     */
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 0;

    public RequestDispatcher(TYReq request) {
        // A null next makes this the end of the chain; its notify methods report instead of
        // forwarding.
        super(request, null);
    }

    @Override
    public void execute() {
        RequestTask task = taskFor(request);
        if (task == null) {
            // An unknown code is reported at once as a failure, so the game still gets one
            // EVENT_SEND_REQ.
            notifyFailure(request, "不支持的请求:" + request.code);
        } else {
            task.execute();
        }
    }

    /**
     * REQ_DROP_RED_PACKET with an order number is a red packet sent to friends (an ep order);
     * without one it is a drop.
     */
    RequestTask taskFor(TYReq req) {
        switch (req.code) {
            case TYReq.REQ_GET_GIF:
                return new GetBcodeTask(req, this);
            case TYReq.REQ_RP_RECORD:
                return new EpListTask(req, this);
            case TYReq.REQ_RED_PACKET_INFO:
                return new RedPacketInfoTask(req, this);
            case TYReq.REQ_DROP_RED_PACKET:
                return req.orderNo != null ? new EpOrderTask(req, this) : new DropRedPacketTask(req, this);
            case TYReq.REQ_SAVE_GAME_INFO:
                return new GameInfoTask(req, this, "save_game_info");
            case TYReq.REQ_GET_GAME_INFO:
                return new GameInfoTask(req, this, "get_game_info");
            case TYReq.REQ_USER_SIGN_IN:
                return new UserSignInTask(req, this);
            case TYReq.REQ_USRE_BALANCE:
                return new UserBalanceTask(req, this);
            default:
                return null;
        }
    }

    @Override
    public void notifySuccess(TYReq request, Bundle bd) {
        // The task's bundle is reused, so the game sees ty_req_json and ty_msg next to the fields
        // report adds.
        report(request, STATE_SUCCESS, bd);
    }

    @Override
    public void notifyFailure(TYReq request, String msg) {
        // A failure gets a fresh bundle whose only field, before report, is the message.
        Bundle bd = new Bundle();
        bd.putString(TYEventExtraConstant.MSG, msg);
        report(request, STATE_FAIL, bd);
    }

    void report(TYReq request, int state, Bundle bd) {
        // These keys are written into the bundle passed in, overwriting any entry of the same
        // name.
        bd.putInt(TYEventExtraConstant.REQ_CODE, request.code);
        bd.putInt(TYEventExtraConstant.REQ_STATE, state);
        bd.putString(TYEventExtraConstant.REQ_EXTRA, request.extra);
        LoginEventManager.getInstance().notifyEvent(TYEventSdkListener.EVENT_SEND_REQ, bd);
    }
}
