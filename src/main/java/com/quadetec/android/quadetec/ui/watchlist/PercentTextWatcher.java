/*
 * Keeps the percentage field of the trade screen within 0 to 100 after each edit, clamping
 * out-of-range numbers and clearing any text that isDigits rejects.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.Editable;
import android.text.TextWatcher;

class PercentTextWatcher implements TextWatcher {
  final Q98_ActionPlan_Trade trade;

  PercentTextWatcher(final Q98_ActionPlan_Trade trade) {
    this.trade = trade;
  }

  // 數值必須介於0~100
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {
    // Reads edit2 directly rather than the Editable passed in.
    String m1 = trade.edit2.getText().toString();

    if (m1.length() > 0) {
      if (trade.isDigits(m1)) {
        float f1 = Float.parseFloat(m1);

        // For example "150" becomes "100" and the cursor moves to the end, after position 3.
        if (f1 > 100) {
          m1 = "100";
          trade.edit2.setText("100");
        }
        if (f1 < 0) {
          m1 = "0";
          trade.edit2.setText("0");
        }

        trade.edit2.setSelection(m1.length());
      } else {
        trade.edit2.setText("");
        trade.edit2.setSelection(0);
      }
    }
  }
}
