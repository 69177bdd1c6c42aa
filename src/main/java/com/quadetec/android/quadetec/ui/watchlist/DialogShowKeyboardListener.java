/*
 * When a dialog appears, asks the input method manager to show the soft keyboard for the dialog's
 * EditText. It reaches the system service through the parent listener's trade screen.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DialogShowKeyboardListener implements DialogInterface.OnShowListener {
    final TradeButtonClickListener parent;
    private final EditText input;

    DialogShowKeyboardListener(TradeButtonClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    public void onShow(DialogInterface dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) parent.trade.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call waits for onShow because the EditText only sits in a visible window once the
        // dialog is shown. SHOW_IMPLICIT makes this a soft request that the system may decline.
        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
