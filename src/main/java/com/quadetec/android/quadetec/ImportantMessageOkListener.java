package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * Sole button of the one-button important message; onClick takes no action.
 */
class ImportantMessageOkListener implements DialogInterface.OnClickListener {

    final ImportantMessageDialog owner;

    ImportantMessageOkListener(ImportantMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
