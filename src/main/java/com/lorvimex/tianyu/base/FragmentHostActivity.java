/*
 * Hosts one support-library fragment chosen from the launching Intent. The Bundle under
 * "ty_game_extra" names a layout and an action; the layout is set and a cached bitmap is blurred
 * into the "container" background. The action is then looked up in ActionNames.actionClasses, and
 * the matching fragment is created and added to that container. Each resume runs
 * SecurityGuard.check and closes the activity when it returns true. Every startActivity call is
 * routed through startActivityForResult with code -1. A 990000 result from a 7000 request closes
 * this host as well, passing the result up.
 */
package com.lorvimex.tianyu.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lorvimex.tianyu.constants.ActionNames;
import com.lorvimex.tianyu.constants.BitmapCache;
import com.lorvimex.tianyu.sec.check.env.SecurityGuard;
import com.lorvimex.tianyu.util.BlurUtil;
import com.lorvimex.tianyu.util.LogUtil;
import com.lorvimex.tianyu.util.ResourceHelper;

/**
 * 承载 Fragment 的容器 Activity
 */
public class FragmentHostActivity extends BaseActivity
{
    /**
     * Layout resource name read from the extras; it is "register" when the key is absent or null.
     */
    String layoutName;

    /**
     * Key into ActionNames.actionClasses, with the same "register" default.
     */
    String mAction;

    /**
     * Set only after loadFragment adds a support Fragment. onKeyDown consults it when it is a
     * BaseFragment.
     */
    Fragment fragment;

    private void finishAll(int resultCode, Intent data)
    {
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initData must run first because it fills layoutName and mAction from the intent. A missing
        // bundle or empty value closes the activity before any layout is set.
        if (!initData())
        {
            finish();
            return;
        }

        // A 0 id counts as a missing layout, and the activity closes without calling
        // setContentView.
        int layoutId = ResourceHelper.getLayoutId(this, layoutName);
        if (layoutId == 0)
        {
            finish();
            return;
        }
        setContentView(layoutId);

        // Both steps look up the "container" view, so they must run after setContentView.
        loadBlur();
        loaddata();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        checkEmulator();
    }

    void checkEmulator()
    {
        if(SecurityGuard.check(this)){
            finish();
        }
    }

    boolean initData()
    {
        // With no bundle this already calls finish, and onCreate calls finish again on the false
        // return.
        Bundle extra = getIntent().getBundleExtra("ty_game_extra");
        if (extra == null)
        {
            finish();
            return false;
        }
        // A missing or null value becomes "register", so only an explicit empty string reaches the
        // check below.
        mAction = extra.getString("action", "register");
        layoutName = extra.getString("ty_game_content_name", "register");

        if (TextUtils.isEmpty(layoutName) || TextUtils.isEmpty(mAction))
        {
            Toast.makeText(this, "资源未找到", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @TargetApi(17)
    void loadBlur()
    {
        Bitmap bitmap = BitmapCache.getInstance().getBitmap();
        // Without a cached bitmap the background stays as the layout set it.
        if (bitmap == null)
            return;
        Bitmap blur = BlurUtil.blur(this, bitmap, 5);
        // setBackground was added in API 16, so older devices keep their layout background.
        if (blur != null && Build.VERSION.SDK_INT >= 16)
        {
            findViewById(ResourceHelper.getId(this, "container")).setBackground(new BitmapDrawable(blur));
        }
    }

    void loadFragment()
    {
        // An action with no entry in the map closes the activity without adding a fragment.
        Class<?> klass = ActionNames.actionClasses.get(mAction);

        if (klass == null)
        {
            finish();
        }
        else
        {
            try
            {
                // newInstance needs an accessible no-argument constructor. If it throws, the
                // exception is only printed and the activity stays open with an empty container.
                Object object = klass.newInstance();

                if (object instanceof Fragment)
                {
                    fragment = (Fragment) object;

                    getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(ResourceHelper.getId(this, "container"), fragment)
                            .commit();
                }
                else
                {
                    // Framework fragments are rejected because getSupportFragmentManager accepts
                    // only support-library fragments.
                    if (object instanceof android.app.Fragment)
                    {
                        LogUtil.logError("this class must extands from android.support.v4.app.Fragment");
                    }
                    else
                    {
                        LogUtil.logError("this class:" + klass.getName() + " isnot a Fragment");
                    }
                    finish();
                }
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
    }

    void loaddata()
    {
        loadFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A BaseFragment can consume a key by returning false from its onKeyDown. Other fragments,
        // or no fragment at all, leave key handling to the activity.
        if (fragment instanceof BaseFragment)
        {
            if (((BaseFragment) fragment).onKeyDown(keyCode, event))
                return super.onKeyDown(keyCode, event);
            else
                return false;
        }
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // 使用startActivity启动其他Activity也不需要传递requestCode
        startActivityForResult(intent, -1, options);
    }

    @Override
    public void startActivity(Intent intent) {
        // 使用startActivity启动其他Activity也不需要传递requestCode
        startActivityForResult(intent, -1, null);
    }

    /*
     * SDK 15 上改调两个参数的 startActivityForResult，其余版本直接带 options 调用
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // API 15 gets only the two-argument call, which drops the options Bundle.
        if (Build.VERSION.SDK_INT == 15) {
            super.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 990000 result of a page started with BaseFragment's request code 7000 is passed
        // back to the caller; a fragment's request arrives here with its index above the low 16
        // bits. Any other result leaves the activity open.
        if ((requestCode & 0xffff) == 7000 && resultCode == 990000) {
            setResult(resultCode, data);
            finish();
        }

    }
}
