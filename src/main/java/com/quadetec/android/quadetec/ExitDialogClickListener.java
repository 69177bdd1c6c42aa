/*
 * Dialog button handler that, on any button press, asks Quadetec to show the exit dialog for the
 * activity given at construction.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    ExitDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Quadetec.showExitDialog(this.activity);
    }

}
