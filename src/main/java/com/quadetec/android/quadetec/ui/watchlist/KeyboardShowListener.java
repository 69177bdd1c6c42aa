/*
 * Show listener that FutureTradeDay attaches to its manual-price dialog. Once the dialog is shown,
 * it gets the InputMethodManager through the parent's plan and asks for the keyboard on
 * priceInput. SHOW_IMPLICIT marks this as a request not made directly by the user.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard on the price field as soon as the dialog appears.
 */
class KeyboardShowListener implements DialogInterface.OnShowListener
{
  KeyboardShowListener(FutureTradeDay paramHT1, EditText paramEditText) {
    this.parent = paramHT1;
    this.priceInput = paramEditText;
  }
  
  public void onShow(DialogInterface dialogInterface)
  {
    InputMethodManager imm = (InputMethodManager)this.parent.plan.getSystemService(Context.INPUT_METHOD_SERVICE); 
    imm.showSoftInput(this.priceInput,InputMethodManager.SHOW_IMPLICIT);
  }
  
  final FutureTradeDay parent;
  private final EditText priceInput;
}
