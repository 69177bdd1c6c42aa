/*
 * Raises the soft keyboard for the dialog's text field as soon as the dialog appears, so the user
 * can type without tapping the field first.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// Show keyboard when dialog show.
class ShowKeyboardListener implements DialogInterface.OnShowListener {
  final Q98_ActionPlan_Trade trade;
  private final EditText input;

  ShowKeyboardListener(final Q98_ActionPlan_Trade trade, EditText input) {
    this.trade = trade;
    this.input = input;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    InputMethodManager imm = (InputMethodManager) trade.getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_IMPLICIT marks this as a request the user did not make directly.
    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
  }
}
