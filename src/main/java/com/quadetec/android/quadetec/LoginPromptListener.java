package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * OK on the login prompt opens the login.
 */
class LoginPromptListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Quadetec.showLoginDialog();
    }
}
