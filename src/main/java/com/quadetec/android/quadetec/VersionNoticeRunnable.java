/*
 * Shows the version-notice dialog on whatever thread runs it. QuadetecLifecycle.checkVersion saves
 * the version-and-time-stamp key first, then posts this to the active activity's UI thread, so
 * each key is offered at most once.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.resources.StringIds;

/**
 * A newer client version exists: OK opens the upgrade screen.
 */
class VersionNoticeRunnable implements Runnable {
    private final Activity activity;
    private final String version;

    VersionNoticeRunnable(Activity activity, String version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void run() {
        // The message is the version label, one space, then the server's version string. OK passes
        // this same activity on to UpgradeOpenListener.
        new CustomDialogBuilder(activity)
                .setTitleText(activity.getString(Q98StringIds.versionInfo))
                .setMessageText(activity.getString(Q98StringIds.version) + " " + version)
                .setPositiveButton(activity.getString(StringIds.ok_btn), new UpgradeOpenListener(activity))
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .show();
    }
}
