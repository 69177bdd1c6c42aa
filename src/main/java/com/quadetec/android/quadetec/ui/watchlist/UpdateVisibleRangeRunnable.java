/*
 * Asks Sector to show only the rows on screen. For example, first visible 3 and last visible 9
 * give a count of 7 starting at position 3, taken from the main adapter's items.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.Sector;

class UpdateVisibleRangeRunnable implements Runnable {
	
	
    UpdateVisibleRangeRunnable(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void run() {
        Sector.showPage(activity.mainListView.getFirstVisiblePosition(), activity.mainListView.getLastVisiblePosition() - activity.mainListView.getFirstVisiblePosition() + 1, activity.mainAdapter.items);
    }
}
