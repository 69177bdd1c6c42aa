/*
 * Drives the activity's delayed flag from list scroll state: true while touch-scrolling or
 * flinging, false when idle. PortfolioNotifyRunnable also clears the same flag.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class PortfolioScrollListener implements OnScrollListener {
    final StockManage_portfolio_managementV2 activity;
    PortfolioScrollListener(final StockManage_portfolio_managementV2 activity) {
	this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	    // Logs on every scroll callback, and a single gesture can trigger many of them.
	    Log.i("OnScroll","Scroll");
	}
    
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
	switch(arg1){
	case OnScrollListener.SCROLL_STATE_IDLE  :
	    activity.delayed = false;
	    break;
	case OnScrollListener.SCROLL_STATE_FLING :
	    activity.delayed = true;
	    break;
	case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL :
	    activity.delayed = true;
	    break;
	// Any other state value leaves delayed unchanged.
	default :
	}
    }
}
