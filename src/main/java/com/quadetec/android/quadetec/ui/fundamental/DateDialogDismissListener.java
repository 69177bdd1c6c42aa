/*
 * Closes the date dialog built by DatePickerDialogListener when its cancel button is tapped,
 * leaving every panel's date as it was.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class DateDialogDismissListener implements DialogInterface.OnClickListener {
    final DatePickerDialogListener owner;

    DateDialogDismissListener(DatePickerDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
