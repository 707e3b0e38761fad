/*
 * Sends a click on the dialog's cancel button to the dialog's callback, and does nothing when no
 * callback is set.
 */
package com.lorvimex.tianyu.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CancelableLoadingDialog dialog;

    CancelClickListener(CancelableLoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so setListener may be called before or after the
        // dialog is shown.
        if (dialog.listener != null) {
            dialog.listener.onCancelClick(v);
        }
    }
}
