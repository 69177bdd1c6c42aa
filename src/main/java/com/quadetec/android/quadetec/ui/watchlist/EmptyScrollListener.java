/*
 * Scroll callback whose two methods do nothing, so reaching the end of the list or settling a
 * scroll triggers no page action.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.ui.util.ListScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;

class EmptyScrollListener implements ListScrollCallback {
	
	

    EmptyScrollListener(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollSettled(ListViewScroll scroll,int atTop) {
    }
}
