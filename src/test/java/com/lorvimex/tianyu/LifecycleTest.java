/*
 * Tests the hooks AppActivity forwards. splash calls its callback before returning and accepts
 * null. Launching sets WeChatAuth's app id, tracks and resumes the activity, binds one service and
 * logs each hook while debug is on.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvimex.tianyu.login.WeChatAuth;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.monitor.SdkLogger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash call and the lifecycle hooks that AppActivity forwards.
 */
public class LifecycleTest extends GameTest {

    @Test
    public void splashFinishesAtOnce() {
        launchGame();
        boolean[] finished = {false};
        LorviMex.splash(game, () -> finished[0] = true);
        assertTrue(finished[0]);
        LorviMex.splash(game, null);
        controller.pause().stop();
    }

    @Test
    public void hooksRegisterWeChatTrackTheActivityAndLogInDebug() {
        // Debug is on before launch, so the onCreate and onResume lines get logged.
        SdkLogger.setDebug(true);
        launchGame();
        assertEquals("wx1a2b3c4d5e6f7a8b", WeChatAuth.getInstance().getAppId());
        assertSame(game, ActivityTracker.getInstance().getActivity());
        assertTrue(ActivityTracker.getInstance().isResumed());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertTrue(logged(SdkLogger.TAG, "activity:" + game + " action:onCreate"));
        assertTrue(logged(SdkLogger.TAG, "activity:" + game + " action:onResume"));

        controller.pause();
        assertFalse(ActivityTracker.getInstance().isResumed());
        assertTrue(logged(SdkLogger.TAG, "activity:" + game + " action:onPause"));
        // Turned off before stop, so the absent onStop line shows the hooks log only in debug
        // mode.
        SdkLogger.setDebug(false);
        controller.stop();
        assertFalse(logged(SdkLogger.TAG, "activity:" + game + " action:onStop"));
        // The bound connection count going from 1 to 0 shows SecurityMonitor unbinding on stop.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
