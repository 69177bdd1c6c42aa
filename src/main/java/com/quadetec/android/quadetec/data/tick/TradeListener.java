/*
 * Callback that receives one StockEntry through onTrade.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

public interface TradeListener {
  void onTrade(StockEntry stockEntry);
}
