/*
 * Click handler that enters Edit mode. It saves pending setting edits and marks whether the
 * current portfolio is the default one. It then rebuilds the layout, clears the commodity
 * selection, and refreshes the title, menu and content.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.CommoditySelector;

class EditModeClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    EditModeClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        if(WatchlistState.mode == ViewMode.Setting)
            WiselyNotifySetting.save(WatchlistState.activity);
        // Index 0 of the portfolio chooser is the default portfolio, matching the mapping in
        // ModeSelectListener.
        if(WatchlistState.selectedIndex == 0)
            WatchlistState.defaultPortfolio = true;
        else
            WatchlistState.defaultPortfolio = false;
        WatchlistState.previousMode = WatchlistState.mode;
        WatchlistState.mode = ViewMode.Edit;
        WatchlistState.updateViewMode();
        WatchlistState.setupWatchlist(WatchlistState.activity);
        WatchlistState.activity.removeDialog(990);
        CommoditySelector.clearSelection();
        WatchlistState.refreshTitle();
        WatchlistState.refreshMenu();
        // dialogBusy is set here and is not cleared by this handler; ModeSelectListener sets it
        // back to false.
        WatchlistState.dialogBusy = true;
        watchlist.updateContent();
    }
}
