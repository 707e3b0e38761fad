package com.lorvimex.tianyu.widget;

import android.view.View;

/**
 * Receives the cancel button click; dismissing the dialog is left to the implementer.
 */
public interface ViewClickCallback {
    /**
     * 取消按钮回调
     * @param v 被点击的视图
     */
    void onCancelClick(View v);
}
