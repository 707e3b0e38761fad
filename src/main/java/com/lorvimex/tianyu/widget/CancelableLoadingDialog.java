/*
 * A loading dialog with a cancel button whose clicks go to a callback supplied through
 * setListener. The theme, layout and button are all looked up by resource name at runtime.
 */
package com.lorvimex.tianyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvimex.tianyu.util.ResourceHelper;

public class CancelableLoadingDialog extends Dialog {
    ViewClickCallback listener;

    public CancelableLoadingDialog(Context mContext) {
        super(mContext, ResourceHelper.getStyleId(mContext,"TY_Dialog"));
    }

    public void setListener(ViewClickCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(getContext(),"ty_dialog_loading_2"));
        // The button exists only after setContentView inflates the layout, so this lookup has to
        // come after it.
        findViewById( ResourceHelper.getId(getContext(),"tv_btn_cancle")).setOnClickListener(new CancelClickListener(this));
    }

}
