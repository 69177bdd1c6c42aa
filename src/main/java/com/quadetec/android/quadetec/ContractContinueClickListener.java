/*
 * Continue-button handler for the contract dialog; a click asks Quadetec to show the login dialog,
 * passing false.
 */
package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class ContractContinueClickListener implements DialogInterface.OnClickListener {

    final ContractDialogRunnable owner;

    ContractContinueClickListener(ContractDialogRunnable owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Quadetec.showLoginDialogFor(false);
    }

}
