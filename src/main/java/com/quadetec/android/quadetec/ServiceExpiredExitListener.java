package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * Exit button of the expired-service dialog; onClick takes no action.
 */
class ServiceExpiredExitListener implements DialogInterface.OnClickListener {

    final ServiceExpiredDialog owner;

    ServiceExpiredExitListener(ServiceExpiredDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
