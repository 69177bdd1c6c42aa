/*
 * Exit-button handler for the contract dialog, holding a reference to the dialog runnable that
 * created it.
 */
package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class ContractExitClickListener implements DialogInterface.OnClickListener {

    final ContractDialogRunnable owner;

    ContractExitClickListener(ContractDialogRunnable owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }

}
