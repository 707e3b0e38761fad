/*
 * Base fragment for pages shown inside FragmentHostActivity. Its helpers build intents that reopen
 * that host with a Bundle under "ty_game_extra" naming the layout and action. They start the host
 * with request code 7000 and can close the current page. One LoadingDialog field is created lazily
 * by either showLoading variant and is dismissed by finishActivity. The superOn* methods run the
 * parent Fragment lifecycle code directly, bypassing any override in a subclass. Toasts are posted
 * to the main thread when called from another thread, and fall back to a log line once the
 * fragment has no activity.
 */
package com.lorvimex.tianyu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvimex.tianyu.widget.LoadingDialog;

/**
 * 基础的Fragment，提供页面跳转、提示和加载框等公共逻辑
 */
public class BaseFragment extends Fragment
{

    public BaseFragment()
    {
        super();
    }

    /**
     * When the fragment is detached, getActivity() is null and the runnable is dropped silently.
     */
    protected void runOnUiThread2(Runnable runnable)
    {
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    protected final Intent createIntent(Context context, String action, Bundle extras)
    {
        return createIntent(context, "ty_activity_default", action, extras);
    }

    /**
     * Writes contentName and action into the caller's own extras, so that Bundle is changed in
     * place and must not be null. FragmentHostActivity.initData reads these two keys back to
     * choose the layout and the fragment.
     */
    protected final Intent createIntent(Context context, String contentName, String action, Bundle extras)
    {
        
        extras.putString("ty_game_content_name", contentName);
        extras.putString("action", action);
        Intent intent = new Intent();
        intent.putExtra("ty_game_extra", extras);
        intent.setClass(context, FragmentHostActivity.class);
        return intent;
    }

    protected void showToast(String msg)
    {
        if(TextUtils.isEmpty(msg))
            return;
        if (getActivity() == null)
        {
            Log.d("SDKLOG", msg);
            return;
        }
        // On the main thread the toast is shown directly. From any other thread it goes through
        // ToastRunnable, which checks the activity again when it runs.
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        else
            runOnUiThread2(new ToastRunnable(this,msg));
    }

    /**
     * No "action" key is written here, so the new host falls back to "register" in initData. The
     * given key and value are the only other extra. The current activity is finished right after
     * the start.
     */
    protected void jumpWithExtra(String key, String value)
    {
        Bundle extras = new Bundle();
        extras.putString("ty_game_content_name", "ty_activity_default");
        extras.putString(key, value);
        Intent intent = new Intent();
        intent.putExtra("ty_game_extra", extras);
        intent.setClass(getActivity(), FragmentHostActivity.class);
        startActivityForResult2(intent);
        finishActivity();
    }

    /**
     * A non-cancelable call makes the dialog non-cancelable only when no dialog exists yet. A
     * dialog already built by showLoading() keeps its default cancelable setting.
     */
    protected void showLoading(boolean cancelable)
    {
        if (!cancelable)
        {
            if (dialog != null && dialog.isShowing())
                return;
            if (dialog == null)
            {
                dialog = new LoadingDialog(getActivity());
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing())
                dialog.show();
        }
        else
        {
            showLoading();
        }

    }

    /**
     * Returning true lets FragmentHostActivity.onKeyDown pass the key on to normal activity
     * handling. An override that returns false consumes the key.
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return true;
    }

    public void superOnCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    public void superOnStart()
    {
        super.onStart();
    }

    public View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void superOnResume()
    {
        super.onResume();
    }

    /**
     * Pairs with startActivityForResult2. When the page started with code 7000 returns 990000,
     * this activity passes 990000 to its own caller and closes, so nested pages close one after
     * another.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7000 && resultCode == 990000) {
            getActivity().setResult(990000);
            finishActivity();
        }
    }

    // 以固定请求码启动 Activity
    public void startActivityForResult2(Intent intent) {
    	startActivityForResult(intent, 7000);

    }

    public void superOnAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    public void superOnInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
    {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    public void superOnConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }


    public void superOnSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * Dismisses the loading dialog before finishing; the dialog field itself is kept.
     */
    protected void finishActivity()
    {
        dismissLoading();
        if (getActivity() != null)
           getActivity().finish();
    }

    /**
     * Sets only the result code, with no data Intent. 990000 is the code that also makes a host
     * that started this page with request code 7000 finish.
     */
    protected void finishWithResult()
    {
        if (getActivity() != null) {
        	getActivity().setResult(990000);
        	getActivity().finish();
        }
    }

    /**
     * Package-private and shared by both showLoading overloads and dismissLoading. It stays null
     * until the first showLoading call.
     */
    LoadingDialog dialog;

    protected void showLoading()
    {
        if (dialog != null && dialog.isShowing())
            return;
        if (dialog == null)
            dialog = new LoadingDialog(getActivity());
        if (!dialog.isShowing())
            dialog.show();
    }

    protected void dismissLoading()
    {
        if (dialog == null)
            return;
        if (dialog.isShowing())
            dialog.dismiss();
    }

}
