/*
 * Dialog button handler that opens the registration web page for the stored context, passing true,
 * and then cancels the dialog it belongs to.
 */
package com.quadetec.android.quadetec;

import android.content.Context;
import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    CancelDialogClickListener(Context context) {
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        Quadetec.openRegisterWeb(this.context, true);
        dialog.cancel();
    }

}
