/*
 * Handler that, on message code 1, tells PortfolioIndex.pageView its data changed and ignores any
 * other code. Messages are handled on the Looper of the thread that created it.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	RefreshHandler(WatchlistView loader) {
	        this.loader = loader;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case 1: {
	            	PortfolioIndex.pageView.notifyDataSetChanged();
	                break;
	            }
	            default: {
	                break;
	            }
	        }
	    }
	    
	    final WatchlistView loader;
}
