/*
 * Checks what happens once the game has bound TYCEService. Before each test, the real service is
 * created and its binder is registered with Robolectric, so the game's bindService reaches that
 * instance. With an emulator build fingerprint the service stops itself, the process is killed and
 * new host screens finish. On a plain device none of that happens.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import com.lorvimex.tianyu.base.FragmentHostActivity;
import com.lorvimex.tianyu.base.PageFragment;
import com.lorvimex.tianyu.constants.ActionNames;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

/**
 * The game binds TYCEService; on an emulator the app closes, on a device nothing happens.
 */
public class SecurityTest extends GameTest {
    ServiceController<TYCEService> service;

    /**
     * Android's part: binding TYCEService hands over the binder that the service returns.
     */
    @Before
    public void serviceAnswersBinds() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(TYCEService.class).create();
        // Without this registration Robolectric would not connect the game's bind to the service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TYCEService.class),
                service.get().onBind(new Intent()));
    }

    static FragmentHostActivity hostScreen() {
        // Registers the page action so a host screen can be opened after launch, to see whether
        // new screens are closed at once.
        ActionNames.actionClasses.put(PageFragment.ACTION, PageFragment.class);
        Intent intent = PageFragment.intent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    @Test
    public void onAnEmulatorTheAppCloses() {
        // The fingerprint must be set before launch, because the check runs when the game binds
        // the service.
        ShadowBuild.setFingerprint("generic/sdk_gphone/generic:15/AE3A/1:userdebug/dev-keys");
        launchGame();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The kill comes after the stop, on a later message, so pump waits for it.
        pump(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(hostScreen().isFinishing());
        controller.pause().stop();
    }

    @Test
    public void onADeviceNothingHappens() {
        launchGame();
        // One second of idle time lets any delayed check run before the negative asserts.
        idle(1000);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(hostScreen().isFinishing());
        controller.pause().stop();
    }
}
