/*
 * Row control handler that passes the stock code at its stored position to the adapter's
 * confirmRemove. The position is fixed when the handler is built, so the code read is whatever
 * items holds at that index at click time.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import java.util.List;

class StockItemActionListener implements View.OnClickListener {
    StockItemActionListener(WatchlistAdapter owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String stockCode = (String) items.get(position);
        owner.confirmRemove(stockCode);
    }

    final WatchlistAdapter owner;
    private final List items;
    private final int position;
}
