/*
 * Quote listener that answers every quote update by calling the owning loader's load(), which
 * sends its request again; the stock passed in is not used.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class LoaderRefreshListener
    implements QuoteListener {
  final AbstractDataLoader owner;

  LoaderRefreshListener(final AbstractDataLoader loader) {
    super();
    this.owner = loader;
  }

  @Override
  public void onQuote(final StockEntry stockEntry) {
    this.owner.load();
  }
}
