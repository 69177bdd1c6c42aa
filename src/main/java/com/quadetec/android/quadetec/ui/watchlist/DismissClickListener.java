/*
 * Click handler that does nothing itself, so choosing the button leaves the trade screen's state
 * unchanged.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

// Dismiss dialog
class DismissClickListener implements DialogInterface.OnClickListener {
  final Q98_ActionPlan_Trade trade;

  DismissClickListener(final Q98_ActionPlan_Trade trade) {
    this.trade = trade;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
