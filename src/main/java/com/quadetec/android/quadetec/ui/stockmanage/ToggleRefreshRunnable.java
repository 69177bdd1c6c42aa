/*
 * Flips the activity's ready flag, calls postDelayedRefresh, then schedules the activity's
 * refreshTask on uiHandler to run 900 ms later.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

 class ToggleRefreshRunnable implements Runnable {
    final StockManage_portfolio_managementV2 activity;
      ToggleRefreshRunnable(
		StockManage_portfolio_managementV2 activity) {
	   this.activity = activity;
	}
	@Override
	public void run() {
	    activity.ready = !activity.ready;
	    activity.postDelayedRefresh();
	    activity.uiHandler.postDelayed(activity.refreshTask, 900);
	}
    }
