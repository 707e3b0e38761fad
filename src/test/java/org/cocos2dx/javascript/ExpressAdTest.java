/*
 * Uses the game launched by GameTest to check NativeExpressActivity.loadExpressAd from load
 * through render to show. With a slot id, an ad view appears in a dialog sized from the slot's
 * width in dp, and both rendering and showing are logged. With an empty id, only an error is
 * logged and no dialog appears. Ad answers arrive asynchronously on the main looper, so each test
 * calls pump with the condition it waits for.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lorvimex.tianyu.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game loads an express ad by slot id and shows it as an interstitial.
 */
public class ExpressAdTest extends GameTest {

    @Test
    public void aSlotsAdIsRenderedThenShownOverTheGame() {
        launchGame();
        NativeExpressActivity.getInstance().loadExpressAd("some-slot");
        pump(() -> ShadowDialog.getLatestDialog() != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        TextView ad = (TextView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        // The width is 350 dp converted by display density, so at density 2.0 the dialog content
        // is 700 px wide.
        assertEquals((int) (350 * game.getResources().getDisplayMetrics().density), ad.getLayoutParams().width);
        assertTrue(logged("头条广告", "渲染成功"));
        assertTrue(logged("头条广告", "广告展示"));
    }

    @Test
    public void aLoadWithoutASlotIdIsLoggedAndShowsNothing() {
        launchGame();
        NativeExpressActivity.getInstance().loadExpressAd("");
        pump(() -> logged("头条广告", "错误"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
