package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * OK button of the data-cleared notice; onClick takes no action.
 */
class ClearDataOkListener implements DialogInterface.OnClickListener {

    final ClearDataConfirmListener owner;

    ClearDataOkListener(ClearDataConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
