/*
 * Dialog button handler whose onClick does nothing, for a button that needs no action beyond what
 * the dialog itself does.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    NoOpDialogClickListener(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
