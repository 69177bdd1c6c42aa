/*
 * Callback that receives one StockEntry through onStatus.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

public interface StatusListener {
  void onStatus(StockEntry stockEntry);
}
