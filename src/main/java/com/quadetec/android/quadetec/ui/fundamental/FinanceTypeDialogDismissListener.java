/*
 * Closes the finance-type dialog built by FinanceTypeDialogListener when its cancel button is
 * tapped, leaving the current finance type unchanged.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class FinanceTypeDialogDismissListener implements DialogInterface.OnClickListener {
    final FinanceTypeDialogListener owner;

    FinanceTypeDialogDismissListener(FinanceTypeDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
