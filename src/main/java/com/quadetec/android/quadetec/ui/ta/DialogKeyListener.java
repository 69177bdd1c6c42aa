package com.quadetec.android.quadetec.ui.ta;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.List;

/**
 * Key handler for the trend options dialog. On the back key it puts back the noteCodes snapshot
 * taken before the dialog opened, then dismisses the dialog, so ticks made while it was open are
 * dropped.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ChartOptionsClickListener listener;
    private final List list;
    private final AlertDialog dialog;

    DialogKeyListener(ChartOptionsClickListener optionsListener, List savedCodes, AlertDialog shownDialog) {
        listener = optionsListener;
        list = savedCodes;
        dialog = shownDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.owner.noteCodes = list;
            this.dialog.dismiss();
        }
        // Returns true for every key, so the dialog consumes all key events, not only the back
        // key.
        return true;
    }
}
