/*
 * Routes list row taps by page mode. In remove mode a tap either toggles a row's selection
 * (multi-select) or removes the stock at once (single-select). In the third mode a tap opens the
 * add dialog, and in any other case it opens the stock detail.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class WatchlistItemClickListener implements AdapterView.OnItemClickListener {
    WatchlistItemClickListener(WatchlistPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list from getPortfolioStocks(false) must line up with the displayed rows, since the
        // row position indexes it.
        String stockCode = (String) owner.getPortfolioStocks(false).get(position);
        
        if (owner.removeMode || owner.thirdMode) {
            if (owner.removeMode) {
                if (owner.nameAdapter.isSelected(position)) {
                    // Tapping an already selected row deselects it only in multi-select; otherwise
                    // only the log line runs.
                    if (owner.multiSelect) {
                        owner.nameAdapter.setSelected(position, false);
                        owner.removeStockCode(stockCode);
                    }
                    Log.d("WatchlistLog", stockCode + " false");
                } else {
                    if (owner.multiSelect) {
                        owner.nameAdapter.setSelected(position, true);
                        owner.addStockCode(stockCode);
                    }
                    
                    // Single-select removes the stock immediately, then getPortfolioStocks(true)
                    // and reloadWatchlist bring the list and view up to date.
                    if (!owner.multiSelect) {
                        owner.removeStock(stockCode);
                        owner.getPortfolioStocks(true);
                        owner.reloadWatchlist();
                    }
                    
                    Log.d("WatchlistLog", stockCode + " true");
                }
            } else {
                // The third mode reuses the name adapter's add dialog for the tapped code.
                owner.nameAdapter.showAddDialog(stockCode);
            }
        } else {
            owner.openStockDetail(stockCode);
        }
    }

    final WatchlistPage owner;
}
