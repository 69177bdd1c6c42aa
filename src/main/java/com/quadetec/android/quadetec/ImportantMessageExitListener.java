package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * Exit button of the two-button important message; onClick takes no action.
 */
class ImportantMessageExitListener implements DialogInterface.OnClickListener {

    final ImportantMessageDialog owner;

    ImportantMessageExitListener(ImportantMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
