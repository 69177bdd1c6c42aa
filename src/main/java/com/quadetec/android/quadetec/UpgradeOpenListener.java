/*
 * Dialog click listener that opens AirUpdatedActivity from the activity it was built with;
 * VersionNoticeRunnable puts it on the notice's OK button.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quadetec.android.quadetec.ui.setting.AirUpdatedActivity;

/**
 * OK on the version notice opens the air-upgrade screen.
 */
class UpgradeOpenListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    UpgradeOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button given this listener opens the screen.
        activity.startActivity(new Intent(activity, AirUpdatedActivity.class));
    }
}
