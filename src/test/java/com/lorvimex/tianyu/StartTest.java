/*
 * Launches the game as Android would and checks that AppActivity's listener got event 1 and that
 * the SDK config was requested.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;

/**
 * Android starts TYApplication from the manifest and launches AppActivity, whose init
 * reaches its listener.
 */
public class StartTest extends GameTest {

    @Test
    public void launchingTheGameInitsTheSdk() {
        launchGame();
        assertTrue(logged(AppActivity.TAG, "event 1 "));
        assertTrue(requests("/user/api/sdk_config") > 0);
    }
}
