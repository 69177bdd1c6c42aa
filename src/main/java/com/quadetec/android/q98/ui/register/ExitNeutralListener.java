package com.quadetec.android.q98.ui.register;

import android.content.DialogInterface;

/**
 * "Exit" as the neutral button of a login error: the same as ExitDialogListener.
 */
class ExitNeutralListener implements DialogInterface.OnClickListener {
    final ActivityLogin login;

    ExitNeutralListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        new ExitDialogListener(this.login).onClick(dialogInterface, n);
    }
}
