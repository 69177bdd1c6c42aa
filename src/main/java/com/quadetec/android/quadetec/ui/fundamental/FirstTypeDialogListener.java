/*
 * Forwards the list position chosen in the first type dialog to selectHostTab on the owner's
 * broker, then dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

/**
 * Dialog listener for the first type button.
 */
class FirstTypeDialogListener implements DialogInterface.OnClickListener {

    final FirstTypeClickListener owner;

    FirstTypeDialogListener(FirstTypeClickListener f) {
        owner = f;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.broker.selectHostTab(which);
        dialog.dismiss();
    }

}
