/*
 * Sends each TYReq code through LorviMex.sendReq and follows it to its StubServer endpoint. The
 * EVENT_SEND_REQ bundle returned to the listener carries the code, state, message, echoed extra
 * and the reply JSON. The send helper checks that exactly one request reached the path and that
 * the answer matches the code and succeeded. A second test clears the user and checks that every
 * code, and an unknown one, fails.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.lorvimex.tianyu.request.RequestDispatcher;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Every TYReq code reaches its task and endpoint; the outcome comes back as EVENT_SEND_REQ.
 */
public class SendReqTest extends GameTest {

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * at pairs[i + 1].
     */
    static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /**
     * Sends the request; checks it reached path and answered for its code; returns ty_req_json.
     */
    JSONObject send(int code, String path, Map<String, String> params) throws Exception {
        // Counting before and after proves this call, and no other, reached the path.
        int before = requests(path);
        LorviMex.sendReq(new TYReq(code, params));
        Bundle answer = awaitEvent(TYEventSdkListener.EVENT_SEND_REQ);
        assertEquals(before + 1, requests(path));
        assertEquals(code, answer.getInt(TYEventExtraConstant.REQ_CODE));
        // The server message is the assertion text, so a failed state shows why.
        assertEquals(answer.getString(TYEventExtraConstant.MSG), RequestDispatcher.STATE_SUCCESS,
                answer.getInt(TYEventExtraConstant.REQ_STATE));
        // The extra is echoed back; with no extra param both sides are null.
        assertEquals(params.get("extra"), answer.getString(TYEventExtraConstant.REQ_EXTRA));
        return new JSONObject(answer.getString(TYEventExtraConstant.REQ_JSON));
    }

    @Test
    public void aLoggedInUsersRequestsReachTheirEndpoints() throws Exception {
        startGame();
        String uid = login().getString(TYEventExtraConstant.USER_ID);

        assertEquals(uid, send(TYReq.REQ_GET_GIF, "/user/api/get_bcode", params()).getString("uid"));

        // The same code reaches /user/api/ep when order fields are given and
        // /user/api/drop_red_packet when only type is.
        send(TYReq.REQ_DROP_RED_PACKET, "/user/api/ep",
                params("orderNo", "o-1", "orderName", "gift", "amount", "600", "extra", "x"));
        send(TYReq.REQ_DROP_RED_PACKET, "/user/api/ep", params("orderNo", "o-2", "orderName", "gift", "amount", "100"));
        // Two orders exist. Page 2 with limit 1 holds o-2, the second posted, so the list runs in
        // posting order, and total still counts both.
        JSONObject page = send(TYReq.REQ_RP_RECORD, "/user/api/ep_list", params("page", "2", "limit", "1"));
        assertEquals(2, page.getInt("total"));
        assertEquals("o-2", page.getJSONArray("list").getJSONObject(0).getString("order_no"));

        assertEquals(3, send(TYReq.REQ_DROP_RED_PACKET, "/user/api/drop_red_packet", params("type", "3")).getInt("type"));
        assertEquals(1, send(TYReq.REQ_RED_PACKET_INFO, "/user/game_api/red_packet_info", params()).getInt("dropped"));

        // Game data saved under type 2 is read back by the same type.
        send(TYReq.REQ_SAVE_GAME_INFO, "/user/api/save_game_info", params("type", "2", "game_data", "{\"stage\":4}"));
        assertEquals("{\"stage\":4}",
                send(TYReq.REQ_GET_GAME_INFO, "/user/api/get_game_info", params("type", "2")).getString("game_data"));

        assertEquals(10, send(TYReq.REQ_USER_SIGN_IN, "/user/api/sign_in", params()).getInt("reward"));
        assertEquals(10, send(TYReq.REQ_USRE_BALANCE, "/user/api/balance", params()).getInt("balance"));
    }

    @Test
    public void withoutAUserOrAKnownCodeTheRequestFails() {
        startGame();
        // With no current user every code below fails with the not-logged-in message.
        users().clearCurrentUser();
        for (int code : new int[]{TYReq.REQ_GET_GIF, TYReq.REQ_RP_RECORD, TYReq.REQ_RED_PACKET_INFO,
                TYReq.REQ_DROP_RED_PACKET, TYReq.REQ_SAVE_GAME_INFO, TYReq.REQ_GET_GAME_INFO,
                TYReq.REQ_USER_SIGN_IN, TYReq.REQ_USRE_BALANCE}) {
            LorviMex.sendReq(new TYReq(code, params()));
            Bundle answer = awaitEvent(TYEventSdkListener.EVENT_SEND_REQ);
            assertEquals(code, answer.getInt(TYEventExtraConstant.REQ_CODE));
            assertEquals(RequestDispatcher.STATE_FAIL, answer.getInt(TYEventExtraConstant.REQ_STATE));
            assertEquals("用户没有登录", answer.getString(TYEventExtraConstant.MSG));
        }
        // 42 is no known code, so the request fails without a user check being what decides it.
        LorviMex.sendReq(new TYReq(42, params()));
        assertEquals(RequestDispatcher.STATE_FAIL, awaitEvent(TYEventSdkListener.EVENT_SEND_REQ)
                .getInt(TYEventExtraConstant.REQ_STATE));
    }
}
