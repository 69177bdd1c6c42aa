/*
 * Calls updateStatusView on the fragment. StockStatusTimerTask posts it to the UI thread.
 */
package com.quadetec.android.quadetec.ui.chart;

class StatusUpdateRunnable implements Runnable
{
	final StockStatusTimerTask task;

	StatusUpdateRunnable(StockStatusTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.fragment.updateStatusView();
	}
}
