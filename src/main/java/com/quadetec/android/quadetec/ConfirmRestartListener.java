package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * Any click on this button brings up the login dialog.
 */
class ConfirmRestartListener implements DialogInterface.OnClickListener {

    final QuadetecMenu owner;

    ConfirmRestartListener(QuadetecMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Quadetec.showLoginDialog();
    }
}
