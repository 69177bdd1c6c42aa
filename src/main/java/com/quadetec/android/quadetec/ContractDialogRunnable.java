/*
 * Builds and shows a dialog with the given message and two buttons: continue, handled by
 * ContractContinueClickListener, and exit, handled by ContractExitClickListener.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class ContractDialogRunnable implements Runnable {

    private final String message;

    ContractDialogRunnable(String message) {
        this.message = message;
    }

    public void run() {
        // setCancelable(false) keeps back and outside taps from closing the dialog, so the user
        // has to pick one of the two buttons.
        new CustomDialogBuilder(ParentActivity.getCurrentActivity()).setMessageText(this.message).setNegativeButton(Quadetec.getAppContext().getString(StringIds.continue_contract), new ContractContinueClickListener(this)).setNeutralButton(Quadetec.activeActivity.getString(Q98StringIds.exit), new ContractExitClickListener(this)).setCancelable(false).show();
    }

}
