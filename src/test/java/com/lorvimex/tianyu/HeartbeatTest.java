/*
 * Heartbeat test built on GameTest's looper pumping and StubServer's request log.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import stubserver.StubServer;

/**
 * A signed heartbeat about a second after login; a pause cancels it, a resume restarts it.
 */
public class HeartbeatTest extends GameTest {

    @Test
    public void heartbeatFollowsLoginAndRestartsOnResume() {
        startGame();
        String uid = login().getString(TYEventExtraConstant.USER_ID);
        // pump waits on equality, so if a second heartbeat arrived before this check it would wait
        // until the timeout.
        pump(() -> requests("/user/api/heartbeat") == 1);
        assertEquals(uid, StubServer.received("/user/api/heartbeat").get(0).get("uid"));

        controller.pause();
        controller.resume();
        pump(() -> requests("/user/api/heartbeat") == 2);
    }
}
