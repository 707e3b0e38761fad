/*
 * Shows a short toast for a BaseFragment on whatever thread runs it. It checks again that the
 * fragment still has an activity and otherwise logs the message under "SDKLOG".
 */
package com.lorvimex.tianyu.base;

import android.util.Log;
import android.widget.Toast;

class ToastRunnable implements Runnable
{
   final BaseFragment fragment;
    final String msg;

    ToastRunnable(BaseFragment fragment, String msg)
    {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        if (fragment.getActivity() != null)
        {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }else {
            Log.d("SDKLOG", msg);
        }
    }
}
