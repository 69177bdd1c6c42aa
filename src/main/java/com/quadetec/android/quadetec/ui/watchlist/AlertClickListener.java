/*
 * Click handler that switches the watchlist into Alert mode. It saves any pending setting edits,
 * reloads the stored time range, rebuilds the layout, and refreshes the portfolios, alert page,
 * title, menu and content.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.view.View;

class AlertClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    AlertClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        // Setting edits are saved before the mode changes, so switching away does not lose them.
        if(WatchlistState.mode == ViewMode.Setting)
            WiselyNotifySetting.save(WatchlistState.activity);
        WatchlistState.previousMode = WatchlistState.mode;
        // A click while already in Alert mode only records previousMode as Alert and refreshes
        // nothing.
        if(WatchlistState.mode != ViewMode.Alert) {
            WatchlistState.mode = ViewMode.Alert;
            // The time range comes from the private "AlertTrade" preferences and defaults to 6
            // when none is stored.
            WatchlistState.timeRange = WatchlistState.activity.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE).getInt("Time_Range", 6);
            WatchlistState.updateViewMode();
            WatchlistState.setupWatchlist(WatchlistState.activity);
            WatchlistState.activity.removeDialog(990);
            WatchlistState.refreshPortfolios();
            WatchlistState.refreshAlertPage();
            WatchlistState.refreshTitle();
            WatchlistState.refreshMenu();
            watchlist.updateContent();
        }
    }
}
