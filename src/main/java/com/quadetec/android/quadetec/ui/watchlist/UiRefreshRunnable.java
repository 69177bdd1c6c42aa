/*
 * Refreshes the trade screen on the UI thread: recomputes auto or manual values depending on
 * hideButtons, then reloads and redraws positions, cost rows and detail text in that order.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class UiRefreshRunnable implements Runnable {
  final TradeDataCallback callback;

  UiRefreshRunnable(final TradeDataCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback.trade.hideButtons == true) {
      callback.trade.updateAutoValues();
    } else {
      callback.trade.updateManualValues();
    }
    callback.trade.runRefresh();
    callback.trade.loadPositionData();
    callback.trade.refreshCostRows();
    callback.trade.refreshDetailText();
  }
}
