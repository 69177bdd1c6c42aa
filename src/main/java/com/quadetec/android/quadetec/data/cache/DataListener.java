/*
 * Callback that receives the StockEntry whose data has arrived.
 */
package com.quadetec.android.quadetec.data.cache;

import com.quadetec.android.quadetec.data.company.StockEntry;

public abstract interface DataListener
{
  public abstract void onDataReceived(StockEntry stock);
}
