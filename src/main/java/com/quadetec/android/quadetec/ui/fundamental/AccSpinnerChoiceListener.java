/*
 * Handles a tap in the single-choice dialog opened by AccSpinnerPickerListener: the tapped index
 * goes to the section's setAccSpinnerContent, then the dialog is dismissed.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class AccSpinnerChoiceListener implements DialogInterface.OnClickListener {
    final AccSpinnerPickerListener owner;

    AccSpinnerChoiceListener(AccSpinnerPickerListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.setAccSpinnerContent(which);
        dialog.dismiss();
    }
}
