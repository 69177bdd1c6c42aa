/*
 * Holds a Q98_ActionPlan_Trade and answers dialog button clicks with an empty onClick, so a click
 * runs no code here.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class TradeDialogClickListener implements DialogInterface.OnClickListener {
   final Q98_ActionPlan_Trade trade;

   TradeDialogClickListener(Q98_ActionPlan_Trade trade) {
      this.trade = trade;
   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
   }
}
