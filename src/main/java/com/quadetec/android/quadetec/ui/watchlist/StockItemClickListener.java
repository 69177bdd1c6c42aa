/*
 * Row click handler that hands the stock code at its stored position to the adapter's
 * showAddDialog. The position is fixed at construction, so the code comes from the current
 * contents of items at that index.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import java.util.List;

class StockItemClickListener implements View.OnClickListener {
    StockItemClickListener(WatchlistAdapter owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String stockCode = (String) items.get(position);
        owner.showAddDialog(stockCode);
    }

    final WatchlistAdapter owner;
    private final List items;
    private final int position;
}
