package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.client.Client;

/**
 * OK on the exit question: the connection closes and every screen of the task finishes.
 */
class ExitAppListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ExitAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Client.disconnect(false);
        activity.finishAffinity();
    }
}
