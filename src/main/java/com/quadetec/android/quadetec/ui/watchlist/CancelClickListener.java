/*
 * Dialog button handler that takes no action on click; it keeps the trade screen reference but
 * never reads it.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final Q98_ActionPlan_Trade trade;

  CancelClickListener(final Q98_ActionPlan_Trade trade) {
    this.trade = trade;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
