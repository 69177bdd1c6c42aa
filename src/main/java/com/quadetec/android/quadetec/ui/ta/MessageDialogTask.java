/*
 * Shows a message on the UI thread in a titleless themed dialog with one OK button.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class MessageDialogTask implements Runnable {
    private final String message;
    final ChartActionPanel host;

    MessageDialogTask(ChartActionPanel pageHost, String str) {
        this.host = pageHost;
        this.message = str;
    }

    @Override
    public void run() {
        // The OK button has no listener, so it only closes the dialog.
        new CustomDialogBuilder(this.host.activity, R.style.BaseDialogTheme).setTitleText(null).setMessageText(this.message).setPositiveButton(StringIds.ok_btn, null).show();
    }
}
