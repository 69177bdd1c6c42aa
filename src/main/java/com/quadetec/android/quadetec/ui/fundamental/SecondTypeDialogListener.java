/*
 * Forwards the list position chosen in the second type dialog to selectPortTab on the owner's
 * broker, then dismisses the dialog. The owner is used only to reach that broker.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

/**
 * Dialog listener for the second type button.
 */
class SecondTypeDialogListener implements DialogInterface.OnClickListener {

    final SecondTypeClickListener owner;

    SecondTypeDialogListener(SecondTypeClickListener f) {
        owner = f;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.broker.selectPortTab(which);
        dialog.dismiss();
    }

}
