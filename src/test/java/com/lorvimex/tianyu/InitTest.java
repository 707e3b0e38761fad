/*
 * Init tests that steer StubServer's config for the game key. A higher code_version brings an
 * update dialog, and compel decides whether it can be declined. A wrong app key fails the reply
 * check, a failing endpoint fails init, and a null listener stops init before any request.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lorvimex.tianyu.constants.SdkConfig;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Init checks the version, may offer the update, then fills SdkConfig from sdk_config.
 */
public class InitTest extends GameTest {

    @After
    public void noUpdate() {
        // StubServer's config outlives a test, so an update set here would otherwise appear in the
        // next test's init.
        StubServer.config().setProperty("game.ygdbl3.code_version", "1");
        StubServer.config().setProperty("game.ygdbl3.compel", "0");
    }

    @Test
    public void withNoNewerVersionInitFillsSdkConfigAndSucceeds() {
        launchGame();
        // Cleared first, so the assertion proves this init wrote the value.
        SdkConfig.contractUrl = null;
        initGame();
        assertEquals("https://api.gamesdk.example/contract", SdkConfig.contractUrl);
        // gameKey comes from sdk_config, not from the GAME_KEY passed to init.
        assertEquals("weixin", SdkConfig.gameKey);
        assertTrue(StubServer.received("/game/index/index/").stream()
                .anyMatch(p -> "active".equals(p.get("do")) && AppActivity.GAME_KEY.equals(p.get("gid"))));
    }

    @Test
    public void optionalUpdateCanBeDeclinedAndInitGoesOn() {
        launchGame();
        StubServer.config().setProperty("game.ygdbl3.code_version", "2");
        LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, AppActivity.APP_KEY, AppActivity.GAME_KEY), this);
        AlertDialog dialog = awaitDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        // Declining the optional update lets init continue, and no update event is sent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitEvent(TYEventSdkListener.EVENT_INIT_SUCCESS);
        assertFalse(codes.contains(TYEventSdkListener.EVENT_UPDATE));
    }

    @Test
    public void forcedUpdateOnlyDownloads() {
        launchGame();
        StubServer.config().setProperty("game.ygdbl3.code_version", "2");
        StubServer.config().setProperty("game.ygdbl3.compel", "1");
        LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, AppActivity.APP_KEY, AppActivity.GAME_KEY), this);
        AlertDialog dialog = awaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced update cannot be cancelled and hides the decline button. Accepting sends the
        // update event and opens the download link with ACTION_VIEW, and no init success is
        // recorded.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent(TYEventSdkListener.EVENT_UPDATE);
        Intent download = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://api.gamesdk.example/download/ygdbl3.apk", download.getDataString());
        assertFalse(codes.contains(TYEventSdkListener.EVENT_INIT_SUCCESS));
    }

    @Test
    public void aReplyNotSignedWithTheAppKeyFailsInit() {
        launchGame();
        // The reply is checked against the key given to init, so any other key fails with a fixed
        // message.
        LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, "another-key", AppActivity.GAME_KEY), this);
        Bundle failed = awaitEvent(TYEventSdkListener.EVENT_INIT_FAIL);
        assertEquals("校验失败...", failed.getString(TYEventExtraConstant.MSG));
    }

    @Test
    public void aFailedVersionCheckFailsInit() {
        launchGame();
        StubServer.setFailing("/game/index/index/", true);
        try {
            LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, AppActivity.APP_KEY, AppActivity.GAME_KEY), this);
            awaitEvent(TYEventSdkListener.EVENT_INIT_FAIL);
        } finally {
            // Reset in finally so a failed wait does not leave the endpoint failing for later
            // tests.
            StubServer.setFailing("/game/index/index/", false);
        }
    }

    @Test
    public void withoutAListenerInitOnlyShowsAToast() {
        launchGame();
        int checks = requests("/game/index/index/");
        LorviMex.init(game, new TYInitParams(AppActivity.APP_ID, AppActivity.APP_KEY, AppActivity.GAME_KEY), null);
        assertEquals("请设置Event listener", ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows that no version check was sent.
        assertEquals(checks, requests("/game/index/index/"));
    }

    static AlertDialog awaitDialog() {
        // Waits until any alert dialog has been shown and returns the latest one.
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
