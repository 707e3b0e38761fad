// Stand-in for the device that runs the app: Robolectric plays Android. It starts the stand-in
// server, lets Robolectric create TYApplication from the manifest and launch AppActivity through
// its lifecycle, prints the app's log (with the listener's events) and stops once init has
// answered. Not part of the app.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import stubserver.StubServer;

public class AppHost {
    static final long RUN_MILLIS = 30000;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        @Test
        public void runApp() throws Exception {
            ShadowLog.stream = System.out;
            StubServer.start();
            ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
            long end = System.currentTimeMillis() + RUN_MILLIS;
            while (System.currentTimeMillis() < end && !initAnswered()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            game.pause().stop().destroy();
        }

        static boolean initAnswered() {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppActivity.TAG)) {
                if (item.msg.startsWith("event 1 ") || item.msg.startsWith("event 2 ")) {
                    return true;
                }
            }
            return false;
        }
    }
}
