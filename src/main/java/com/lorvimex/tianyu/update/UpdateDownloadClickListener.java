/*
 * Confirm button of the update dialog: fires the update event, then asks the system to open the
 * download URL from the tracked activity.
 */
package com.lorvimex.tianyu.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvimex.tianyu.monitor.ActivityTracker;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;
    final String downloadUrl;

    UpdateDownloadClickListener(UpdateManager owner,
                                String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The event fires first and regardless of whether an activity exists or the intent can
        // start.
        owner.notifyUpdateFinished();

        if (ActivityTracker.getInstance().getActivity() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                ActivityTracker.getInstance().getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
