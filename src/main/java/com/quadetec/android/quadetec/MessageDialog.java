package com.quadetec.android.quadetec;

import android.app.Activity;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class MessageDialog implements Runnable {

    private final Activity activity;
    private final String message;

    MessageDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // With a null activity nothing is shown, so the OK listener never runs and the flag stays
        // unchanged.
        if (activity != null) {
            new CustomDialogBuilder(activity)
                    .setMessageText(message)
                    .setPositiveButton(StringIds.ok_btn, new MessageDialogOkListener(this)).show();
        }
    }
}
