/*
 * A delayed check for a loading dialog: if the dialog is still showing when this runs, it closes
 * it and shows a branch-timeout toast.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class DialogTimeoutTask implements Runnable {
    private final LoadingDialog dialog;
    final ChartActionPanel host;

    DialogTimeoutTask(ChartActionPanel pageHost, LoadingDialog loadingDialog) {
        this.host = pageHost;
        this.dialog = loadingDialog;
    }

    @Override
    public void run() {
        // Nothing happens if the activity is finishing or the dialog was already closed, so a
        // finished load never produces the toast.
        if (!this.host.activity.isFinishing() && this.dialog.isShowing()) {
            this.dialog.dismiss();
            ToastUtil.show(this.host.activity, this.host.getResources().getString(StringIds.branch_timeout));
        }
    }
}
