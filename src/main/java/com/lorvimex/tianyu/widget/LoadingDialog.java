/*
 * A plain loading dialog with no callback, using the same named dialog theme as the cancelable
 * variant. It inflates its own loading layout, which is resolved by name through the resource
 * helper.
 */
package com.lorvimex.tianyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvimex.tianyu.util.ResourceHelper;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context mContext) {
        super(mContext, ResourceHelper.getStyleId(mContext, "TY_Dialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(getContext(), "ty_dialog_loading"));
    }

}
