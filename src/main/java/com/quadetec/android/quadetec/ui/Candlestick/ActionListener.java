/*
 * Dialog button listener that closes the dialog whichever button index arrives.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

/**
 * The cancel button of CandlestickActivity's progress dialog.
 */
class ActionListener implements DialogInterface.OnClickListener {
    final CandlestickActivity activity;

    ActionListener(CandlestickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel(), unlike dismiss(), also runs the dialog's cancel listener if one is set.
        dialog.cancel();
    }
}
