/*
 * Shows an alert dialog titled with the app name, carrying the given message and one OK button
 * that has no listener.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class ShowAlertDialogRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    ShowAlertDialogRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        // A null activity means nothing is shown.
        if (this.activity != null) {
            new CustomDialogBuilder(this.activity).setTitleText(Quadetec.getAppName(this.activity)).setMessageText(this.message).setPositiveButton(StringIds.ok_btn, null).show();
        }
    }

}
