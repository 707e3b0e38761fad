/*
 * Base for the Robolectric tests. Each test launches AppActivity through an ActivityController,
 * calls LorviMex with itself as listener, and waits on recorded events. awaitEvent takes matches
 * in arrival order. pump advances the main looper's clock while giving background threads real
 * time, until a condition holds. StubServer starts once per test class.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;

import org.cocos2dx.javascript.AppActivity;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app as Android runs it, with the stand-in server up: Robolectric creates TYApplication from
 * the manifest, the test launches the game's activity and calls LorviMex as the game does, with a
 * listener that records the events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest implements TYEventSdkListener {
    /**
     * codes and extras share indexes. A taken code is overwritten with -1 rather than removed, so
     * the two lists stay aligned.
     */
    protected final List<Integer> codes = new ArrayList<>();
    protected final List<Bundle> extras = new ArrayList<>();
    protected ActivityController<AppActivity> controller;
    protected AppActivity game;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Override
    public void event(int msg, Bundle args) {
        codes.add(msg);
        extras.add(args);
    }

    /**
     * Launches the game and waits for its own init to answer its listener.
     */
    protected AppActivity launchGame() {
        // setup runs create, start and resume, so the SDK hooks and AppActivity's own init have
        // run before the wait.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        // The trailing space keeps code 1 from matching codes such as 10.
        pump(() -> logged(AppActivity.TAG, "event 1 "));
        return game;
    }

    /**
     * Launches the game, then inits again as the game would, with this test as listener.
     */
    protected AppActivity startGame() {
        launchGame();
        initGame();
        return game;
    }

    protected void initGame() {
        // A second init with this test as listener, so the test receives init events itself;
        // AppActivity's listener got the first.
        LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, AppActivity.APP_KEY, AppActivity.GAME_KEY), this);
        awaitEvent(TYEventSdkListener.EVENT_INIT_SUCCESS);
    }

    protected static MemoryUserCache users() {
        return MemoryUserCache.getInstance(AsyncUserCache.getInstance());
    }

    /**
     * A fresh guest login, as the game asks for it on a device with no saved user.
     */
    protected Bundle login() {
        users().clear();
        LorviMex.login(game, LorviMex.LOGIN_TYPE_TIANYU);
        return awaitEvent(TYEventSdkListener.EVENT_LOGIN_SUCCESS);
    }

    /**
     * The extras of the first event with this code not yet taken; it is taken.
     */
    protected Bundle awaitEvent(int code) {
        pump(() -> codes.contains(code));
        int i = codes.indexOf(code);
        // Marking the entry -1 lets a later awaitEvent for the same code find the next occurrence,
        // such as a second login success.
        codes.set(i, -1);
        return extras.get(i);
    }

    /**
     * Runs the main looper, its clock moving on, until done holds; fails after ten seconds.
     */
    protected static void pump(BooleanSupplier done) {
        // The deadline uses wall-clock time because the looper's clock is advanced artificially.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advancing the looper's clock by 50 ms fires due delayed posts; the 10 ms real sleep
            // lets network and worker threads progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper while its clock moves on by millis.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    protected static int requests(String path) {
        return StubServer.received(path).size();
    }
}
