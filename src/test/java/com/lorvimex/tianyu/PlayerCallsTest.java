/*
 * Exercises the SDK calls a game makes once it is running: logout, the role events and recharge.
 * Each test starts the game through the inherited GameTest helpers, sometimes logs in, then makes
 * one LorviMex call. The role and recharge checks are judged by counting error lines under
 * SdkLogger.TAG in Robolectric's ShadowLog. Network effects are read from StubServer.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lorvimex.tianyu.monitor.SdkLogger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Logout, the role events and recharge, as the game calls them.
 */
public class PlayerCallsTest extends GameTest {

    /**
     * Fills every ty_ key the role checks read, so a logged-in user's role event passes them all.
     * The create time has ten digits.
     */
    static Map<String, String> role() {
        Map<String, String> role = new HashMap<>();
        role.put("ty_role_id", "r-7");
        role.put("ty_role_name", "knight");
        role.put("ty_role_level", "12");
        role.put("ty_server_id", "s-3");
        role.put("ty_server_name", "east");
        role.put("ty_role_vip", "2");
        role.put("ty_balance", "50");
        role.put("ty_role_create_time", "1700000000");
        role.put("ty_party_name", "guild");
        return role;
    }

    /**
     * Counts every error line logged under the tag since the test began. Tests compare a count
     * taken before the call with one taken after, so errors from startup or login are not counted.
     */
    static long errors() {
        return ShadowLog.getLogsForTag(SdkLogger.TAG).stream().filter(item -> item.type == android.util.Log.ERROR).count();
    }

    @Test
    public void logoutClearsTheCurrentUser() {
        startGame();
        login();
        LorviMex.logout(game);
        assertEquals(Integer.valueOf(TYEventSdkListener.EVENT_LOGOUT), codes.get(codes.size() - 1));
        assertNull(users().getCurrentUser());
    }

    @Test
    public void roleEventsOfALoggedInUserPostUpdateLevel() {
        startGame();
        String uid = login().getString(TYEventExtraConstant.USER_ID);
        long before = errors();
        LorviMex.levelUp(game, role());
        // A complete role map for a logged-in user must add no error.
        assertEquals(before, errors());
        // The post is sent off the calling thread, so pump waits until the stub gateway has seen
        // an update_level post before it is read.
        pump(() -> StubServer.received("/game/index/index/").stream().anyMatch(p -> "update_level".equals(p.get("do"))));
        Map<String, String> posted = StubServer.received("/game/index/index/").stream()
                .filter(p -> "update_level".equals(p.get("do"))).findFirst().get();
        assertEquals(uid, posted.get("uid"));
        assertEquals("s-3", posted.get("server_id"));
        assertEquals("east", posted.get("server_name"));
        assertEquals("r-7", posted.get("role_id"));
        assertEquals("knight", posted.get("role_name"));
        assertEquals("12", posted.get("level"));
        assertEquals("1700000000", posted.get("create_time"));
        assertEquals("tianyu", posted.get("platform"));
    }

    @Test
    public void roleEventsCheckTheRoleMap() {
        startGame();
        users().clearCurrentUser();
        Map<String, String> role = role();
        role.remove("ty_role_name");
        // A thirteen-digit create time and the removed role name are the two faults; the test
        // expects exactly two new errors.
        role.put("ty_role_create_time", "1700000000000");
        long before = errors();
        LorviMex.createRole(game, role);
        assertEquals(before + 2, errors());
    }

    @Test
    public void rechargeLogsEachMissingKey() {
        startGame();
        Map<String, String> recharge = new HashMap<>();
        recharge.put("ty_user_name", "guest1");
        recharge.put("ty_amount", "600");
        long before = errors();
        LorviMex.recharge(game, recharge);
        // Only the user name and amount are given, and nine new errors are expected, one per
        // missing key.
        assertEquals(before + 9, errors());
    }
}
