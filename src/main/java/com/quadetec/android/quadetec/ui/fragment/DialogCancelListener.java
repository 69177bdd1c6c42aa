/*
 * Dialog button handler that cancels the dialog, ignoring which button was pressed, so any cancel
 * listener set on it also runs.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final TabFragment owner;

    DialogCancelListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
