/*
 * Receives a data callback, ignores the string, and posts a UiRefreshRunnable to the trade
 * screen's UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class TradeDataCallback implements com.quadetec.android.quadetec.data.format.StringCallback {
  final Q98_ActionPlan_Trade trade;

  TradeDataCallback(final Q98_ActionPlan_Trade trade) {
    this.trade = trade;
  }

  @Override
  public void onResult(String data) {
    trade.runOnUiThread(new UiRefreshRunnable(this));
  }
}
