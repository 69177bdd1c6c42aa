/*
 * Click handler that opens the ManagePortfolio_add_q98k screen with an explicit intent.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.ManagePortfolio_add_q98k;

class AddPortfolioClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    AddPortfolioClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // WatchlistState.activity must be set before a click, since it serves both as the intent's
        // context and as the launcher.
        intent.setClass(WatchlistState.activity, ManagePortfolio_add_q98k.class);
        WatchlistState.activity.startActivity(intent);
    }
}
