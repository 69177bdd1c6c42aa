/*
 * Switches the watchlist sort to this tab's column, highlights its header, reloads the list and
 * scrolls back to the top.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class TabClickListener implements View.OnClickListener {
	final WatchlistPage activity;
    int tabIndex;

    public TabClickListener(WatchlistPage page,int tabIndex) {
	    	activity = page;
	        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // The previous column is saved before sortColumn is overwritten, so lastSortColumn holds
        // the old value while the list reloads.
        WatchlistPage.lastSortColumn = WatchlistPage.sortColumn;
        WatchlistPage.sortColumn = tabIndex;
        activity.selectSortHeader((FontFitTextView)v, activity.selectedHeader);
        activity.reloadWatchlist();
       activity.mainListView.setSelection(0);
    }
}
