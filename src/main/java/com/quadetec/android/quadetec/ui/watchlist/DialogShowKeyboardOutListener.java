/*
 * Same logic as DialogShowKeyboardListener: once the dialog is shown, it requests the soft
 * keyboard for the given EditText, using the input method service taken from the parent's trade
 * screen.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DialogShowKeyboardOutListener implements DialogInterface.OnShowListener {
    final TradeButtonClickListener parent;
    private final EditText input;

    DialogShowKeyboardOutListener(TradeButtonClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    public void onShow(DialogInterface dialog) {
        // parent.trade must be set before the dialog shows, since getSystemService is called on it
        // here.
        InputMethodManager inputMethodManager = (InputMethodManager) parent.trade.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
