/*
 * Callback that receives one StockEntry through onQuote.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

public interface QuoteListener {
  void onQuote(StockEntry stockEntry);
}
