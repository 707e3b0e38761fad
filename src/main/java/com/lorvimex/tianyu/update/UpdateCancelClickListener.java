/*
 * Cancel button of the optional update dialog: skipping the update continues initialization with
 * the sdk_config request.
 */
package com.lorvimex.tianyu.update;

import android.content.DialogInterface;

class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;

    UpdateCancelClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.requestSdkConfig();
    }
}
