/*
 * Dialog button handler that opens the host panel's channel dialog and then dismisses the clicked
 * dialog, whichever button fired it.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    DismissDialogClickListener(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.showChannelDialog();
        dialog.dismiss();
    }
}
