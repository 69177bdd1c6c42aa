/*
 * Opens the stock detail for a tapped row only when neither remove mode nor third mode is on; in
 * those modes this handler does nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;

class WatchlistItemOpenListener implements AdapterView.OnItemClickListener {
    WatchlistItemOpenListener(WatchlistPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The code is read before the mode check, so the position must be in range even when
        // nothing opens.
        String stockCode = (String) owner.getPortfolioStocks(false).get(position);
        
        if (!owner.removeMode && !owner.thirdMode) {
            owner.openStockDetail(stockCode);
        }
    }

    final WatchlistPage owner;
}
