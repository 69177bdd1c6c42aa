/*
 * Checks the cached commodity for ChartFragment.currentKey on each timer tick. A missing entry or
 * a nonzero sector stops the timer, and sector 28 additionally posts a status update to the UI
 * thread. A sector of 0 keeps the timer running.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.TimerTask;

/**
 *<p> The TimerTask that checks the status 
 *of the current symbol.
 */
class StockStatusTimerTask extends TimerTask
{
	final ChartFragment fragment;

	StockStatusTimerTask(ChartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// The key is read into a local once, so one tick uses the same key even if the static
		// field changes.
		final String key = ChartFragment.currentKey;
		Commodity cacheStockObj = Commodity.cacheHolder.get(key);
		if (cacheStockObj == null) {
			fragment.stopStatusTimer();	
		}else{
			int sector = cacheStockObj.getSector();
			if (sector!=0){
				fragment.stopStatusTimer();	
				if (sector == 28){
					// This runs on the timer thread, so the view update has to be posted to the UI
					// thread.
					ChartFragment.activity.runOnUiThread(new StatusUpdateRunnable(this));
				}
			}
		}

	}
}
