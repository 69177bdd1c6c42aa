/*
 * Closes the period dialog built by PeriodDialogListener when its cancel button is tapped, leaving
 * every panel's period unchanged.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class PeriodDialogDismissListener implements DialogInterface.OnClickListener {
    final PeriodDialogListener owner;

    PeriodDialogDismissListener(PeriodDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
