/*
 * Dialog button listener that finishes the given AlertDialogActivity on any click, ignoring which
 * button was pressed and the dialog itself.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.DialogInterface;

class DismissAndFinishListener
        implements DialogInterface.OnClickListener {
    final AlertDialogActivity activity;

    DismissAndFinishListener(AlertDialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
