/*
 * Passes the finance type index tapped in the dialog from FinanceTypePickerListener to the
 * section's setType, then dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class FinanceTypeChoiceListener implements DialogInterface.OnClickListener {
    final FinanceTypePickerListener owner;

    FinanceTypeChoiceListener(FinanceTypePickerListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.setType(which);
        dialog.dismiss();
    }
}
