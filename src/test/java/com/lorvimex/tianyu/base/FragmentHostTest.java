/*
 * Tests FragmentHostActivity, BaseFragment's helpers and the two loading dialogs, using
 * PageFragment as the hosted page. The host reads a "ty_game_extra" bundle naming a layout and an
 * action, and looks the action up in ActionNames.actionClasses. It closes when any of these is
 * missing or unknown. It paints a blurred copy of the cached game bitmap behind the page. Page
 * helpers start new hosts, pass results back and show toasts and dialogs.
 */
package com.lorvimex.tianyu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvimex.tianyu.constants.ActionNames;
import com.lorvimex.tianyu.constants.BitmapCache;
import com.lorvimex.tianyu.util.ResourceHelper;
import com.lorvimex.tianyu.widget.CancelableLoadingDialog;
import com.lorvimex.tianyu.widget.ChrysanthemumProgreessBar;
import com.lorvimex.tianyu.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The fragment host screen, BaseFragment's helpers and the loading dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {

    @Before
    public void registerPage() {
        // actionClasses is a static map, so the page action is registered before each test.
        ActionNames.actionClasses.put(PageFragment.ACTION, PageFragment.class);
    }

    static FragmentHostActivity open(Intent intent) {
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    /**
     * Builds the extras the host reads: layout name and action under the "ty_game_extra" key.
     */
    static Intent withExtras(String contentName, String action) {
        Bundle extras = new Bundle();
        extras.putString("ty_game_content_name", contentName);
        extras.putString("action", action);
        return new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("ty_game_extra", extras);
    }

    /**
     * The page is the fragment placed in the view whose id is resolved by the name "container".
     */
    static PageFragment page(FragmentHostActivity host) {
        return (PageFragment) host.getSupportFragmentManager()
                .findFragmentById(ResourceHelper.getId(host, "container"));
    }

    @Test
    public void showsTheRegisteredPageOverTheBlurredGame() {
        // A 3x1 black, white, black bitmap is cached as the game screen.
        Bitmap game = Bitmap.createBitmap(new int[]{0xff000000, 0xffffffff, 0xff000000}, 3, 1, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().setBitmap(game);
        FragmentHostActivity host = open(PageFragment.intent(RuntimeEnvironment.getApplication()));
        assertFalse(host.isFinishing());
        assertSame(host, page(host).getActivity());
        View container = host.findViewById(ResourceHelper.getId(host, "container"));
        Bitmap background = ((BitmapDrawable) container.getBackground()).getBitmap();
        // 0x55 is 85, a third of 255, so the first background pixel is no longer pure black after
        // the blur. The cached bitmap itself keeps its black pixel, so the blur works on a copy.
        assertEquals(0xff555555, background.getPixel(0, 0));
        assertEquals(0xff000000, game.getPixel(0, 0));
    }

    @Test
    public void closesWithoutExtrasALayoutOrARegisteredAction() {
        // Closes with no extras, with an empty layout name, with an unknown layout and with an
        // unknown action.
        assertTrue(open(new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)).isFinishing());
        assertTrue(open(withExtras("", PageFragment.ACTION)).isFinishing());
        assertTrue(open(withExtras("no_such_layout", PageFragment.ACTION)).isFinishing());
        assertTrue(open(withExtras("ty_activity_default", "no.such.action")).isFinishing());
    }

    @Test
    public void pagesToastShowLoadingAndJump() {
        FragmentHostActivity host = open(PageFragment.intent(RuntimeEnvironment.getApplication()));
        PageFragment page = page(host);
        page.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        page.showLoading(false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The jump starts a new host with the action and the default layout, finishes this one and
        // dismisses the loading dialog.
        page.jumpWithExtra(ActionNames.ACTION, PageFragment.ACTION);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getBundleExtra("ty_game_extra");
        assertEquals(PageFragment.ACTION, extras.getString("action"));
        assertEquals("ty_activity_default", extras.getString("ty_game_content_name"));
        assertTrue(host.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPageClosedWithItsResultClosesTheHostWithIt() {
        FragmentHostActivity host = open(PageFragment.intent(RuntimeEnvironment.getApplication()));
        // A RESULT_OK result keeps the host open; the result code 990000 closes it and passes that
        // code on as its own result.
        page(host).startActivityForResult2(PageFragment.intent(host));
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse(host.isFinishing());
        page(host).startActivityForResult2(PageFragment.intent(host));
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), 990000, null);
        assertTrue(host.isFinishing());
        assertEquals(990000, shadowOf(host).getResultCode());
    }

    @Test
    public void loadingDialogsShowTheirLayoutsAndPassTheCancelClick() {
        FragmentHostActivity host = open(PageFragment.intent(RuntimeEnvironment.getApplication()));
        LoadingDialog loading = new LoadingDialog(host);
        loading.show();
        ViewGroup content = loading.findViewById(android.R.id.content);
        // The loading dialog's content is the progress bar.
        assertTrue(content.getChildAt(0) instanceof ChrysanthemumProgreessBar);

        CancelableLoadingDialog cancelable = new CancelableLoadingDialog(host);
        View[] clicked = new View[1];
        cancelable.setListener(v -> clicked[0] = v);
        cancelable.show();
        View cancel = cancelable.findViewById(ResourceHelper.getId(host, "tv_btn_cancle"));
        // The click reaches the listener with the cancel view itself, and the dialog stays
        // showing.
        cancel.performClick();
        assertSame(cancel, clicked[0]);
        assertTrue(cancelable.isShowing());
    }
}
