package com.quadetec.android.q98.ui.register;

import android.content.DialogInterface;

/**
 * "Input again" on a login error: the dialog closes and the account form stays for a new try.
 */
class InputAgainListener implements DialogInterface.OnClickListener {
    final ActivityLogin login;

    InputAgainListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
