package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

/**
 * Click handler that enters Setting mode, then rebuilds the layout and refreshes the title, menu
 * and content.
 */
class SettingClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    SettingClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        // A click while already in Setting mode saves the edits and then re-enters the same mode.
        if(WatchlistState.mode == ViewMode.Setting)
            WiselyNotifySetting.save(WatchlistState.activity);
        WatchlistState.previousMode = WatchlistState.mode;
        WatchlistState.mode = ViewMode.Setting;
        WatchlistState.updateViewMode();
        WatchlistState.setupWatchlist(WatchlistState.activity);
        WatchlistState.activity.removeDialog(990);
        WatchlistState.refreshTitle();
        WatchlistState.refreshMenu();
        watchlist.updateContent();
    }
}
