package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard on the price field as soon as the dialog appears. "input_method" is
 * INPUT_METHOD_SERVICE and flag 1 is SHOW_IMPLICIT.
 */
class KeyboardShowListener implements DialogInterface.OnShowListener
{
  KeyboardShowListener(FutureTradeDay paramHT1, EditText paramEditText) {
    this.parent = paramHT1;
    this.priceInput = paramEditText;
  }
  
  public void onShow(DialogInterface dialogInterface)
  {
    InputMethodManager imm = (InputMethodManager)this.parent.plan.getSystemService("input_method"); 
    imm.showSoftInput(this.priceInput,1);
  }
  
  final FutureTradeDay parent;
  private final EditText priceInput;
}
