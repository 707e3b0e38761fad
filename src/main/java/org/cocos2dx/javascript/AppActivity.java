/*
 * Entry activity of the game. onCreate calls the SDK's lifecycle hook, then inits the SDK with
 * this activity as listener, then starts the ad SDK and the native express ads. Each later
 * lifecycle callback calls its super method first and then forwards the same arguments to the
 * matching LorviMex hook, so the SDK sees each event after the framework has handled it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lorvimex.tianyu.LorviMex;
import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYInitParams;

/**
 * The game's launcher. The game's scenes run in the engine, which is not part of this repository:
 * this activity hands its lifecycle to the SDK, starts the SDK with the game's ids and sets up the
 * ads. It is the SDK's listener and logs each event with its extras.
 */
public class AppActivity extends Activity implements TYEventSdkListener {
    /**
     * Tag of the event log lines. GameTest reads logs under this tag to learn that init has
     * answered.
     */
    public static final String TAG = "AppActivity";
    public static final String APP_ID = "10001";
    public static final String APP_KEY = "ygdbl3-app-key";
    public static final String GAME_KEY = "ygdbl3";
    public static final String AD_APP_ID = "5001001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LorviMex.onCreate(this);
        LorviMex.init(this, new TYInitParams(APP_ID, APP_KEY, GAME_KEY), this);
        // The ad SDK starts after the game SDK's init call returns. TTAdManagerHolder ignores
        // second and later calls.
        TTAdManagerHolder.init(this, AD_APP_ID);
        NativeExpressActivity.getInstance().initNativeExpress(this);
    }

    @Override
    public void event(int msg, Bundle args) {
        // Logs "event <code> <extras>". GameTest.launchGame waits for the "event 1 " prefix, so
        // changing this format breaks the tests.
        Log.i(TAG, "event " + msg + " " + args);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LorviMex.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LorviMex.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LorviMex.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LorviMex.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LorviMex.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LorviMex.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LorviMex.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LorviMex.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LorviMex.onActivityResult(this, requestCode, resultCode, data);
    }
}
