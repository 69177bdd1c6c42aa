package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class ServiceExpiredContinueListener implements DialogInterface.OnClickListener {

    final ServiceExpiredDialog owner;

    ServiceExpiredContinueListener(ServiceExpiredDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Continue opens the login dialog through showLoginDialogFor, passing false.
        Quadetec.showLoginDialogFor(false);
    }
}
