/*
 * Posts a PortfolioNotifyRunnable to the UI thread, but only while the activity's visibilityState
 * is 1; otherwise the tick does nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

 class PortfolioRefreshRunnable implements Runnable {
       final StockManage_portfolio_managementV2 activity;

	PortfolioRefreshRunnable(StockManage_portfolio_managementV2 activity) {
	   this.activity = activity;
	}
	@Override
	public void run() {
	    if(activity.visibilityState == 1){
		activity.runOnUiThread(new PortfolioNotifyRunnable(this));
	    }
	}
}
