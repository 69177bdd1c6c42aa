package com.quadetec.android.quadetec.ui.watchlist;

class UiRefreshRunnable implements Runnable {
  final TradeDataCallback callback;

  UiRefreshRunnable(final TradeDataCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    // Redraws the side chosen by isLongSide, then the quote, position, symbol detail and summary
    // for the current symbol.
    if (callback.trade.isLongSide == true) {
      callback.trade.showLongSide();
    } else {
      callback.trade.showShortSide();
    }
    callback.trade.refreshQuote();
    callback.trade.refreshPosition();
    callback.trade.showSymbolDetail(
        callback.trade.getSymbolData(callback.trade.symbol), callback.trade.symbol);
    callback.trade.refreshSummary();
  }
}
