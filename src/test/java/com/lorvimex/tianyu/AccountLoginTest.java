/*
 * Drives account login end to end against StubServer. With no saved user the SDK logs in as guest
 * by device id and saves the user, and a second login visits with the saved token. A saved user
 * the server refuses yields a login-failure event carrying the server's message.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.util.AppInfoUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * Account login, as guest on a device with no saved user and by visit with the saved one.
 */
public class AccountLoginTest extends GameTest {

    /**
     * Params of the most recent request to path. An empty list makes get throw, failing the test.
     */
    static Map<String, String> last(String path) {
        List<Map<String, String>> received = StubServer.received(path);
        return received.get(received.size() - 1);
    }

    @Test
    public void guestLoginSavesTheUserAndTheNextLoginVisitsWithItsToken() {
        startGame();
        // Clearing the user cache forces the guest path; a user saved by an earlier test would
        // turn this into a visit.
        users().clear();
        LorviMex.login(game, LorviMex.LOGIN_TYPE_TIANYU);
        Bundle guest = awaitEvent(TYEventSdkListener.EVENT_LOGIN_SUCCESS);
        assertEquals(AppInfoUtils.getDeviceId(game), last("/user/api/guest").get("uuid"));
        String uid = guest.getString(TYEventExtraConstant.USER_ID);
        User saved = users().getCurrentUser();
        assertEquals(uid, saved.getUid());
        assertEquals(guest.getString(TYEventExtraConstant.USER_NAME), saved.getUsername());
        // the stand-in names each guest after its uid
        assertEquals("guest" + uid, saved.getUsername());
        assertFalse(guest.getString(TYEventExtraConstant.USER_TOKE).isEmpty());
        // The login event can arrive before these posts reach the server, so wait until two with
        // this uid are recorded.
        pump(() -> StubServer.received("/game/index/index/").stream().filter(p -> uid.equals(p.get("uid"))).count() == 2);
        // both posts go out at once, so they may arrive in either order
        assertEquals(Set.of("reg", "login"), StubServer.received("/game/index/index/").stream()
                .filter(p -> uid.equals(p.get("uid"))).map(p -> p.get("do")).collect(Collectors.toSet()));

        LorviMex.login(game, LorviMex.LOGIN_TYPE_TIANYU);
        Bundle visit = awaitEvent(TYEventSdkListener.EVENT_LOGIN_SUCCESS);
        assertEquals(saved.getAccessToken(), last("/user/api/visit").get("access_token"));
        assertEquals(uid, visit.getString(TYEventExtraConstant.USER_ID));
        // Still one guest request: the second login reused the saved user instead of registering a
        // new one.
        assertEquals(1, StubServer.received("/user/api/guest").size());
    }

    @Test
    public void aRefusedVisitSendsLoginFailWithTheServersMessage() {
        startGame();
        users().clear();
        users().saveUser(new User("ghost", "99999", "no-such-token", ""));
        LorviMex.login(game, LorviMex.LOGIN_TYPE_TIANYU);
        Bundle failed = awaitEvent(TYEventSdkListener.EVENT_LOGIN_FAIL);
        assertEquals("用户资源令牌不存在", failed.getString(TYEventExtraConstant.MSG));
    }
}
