/*
 * Tells the target activity's adapter that its data changed, so its rows are drawn again when this
 * runs.
 */
package com.quadetec.android.quadetec.ui.trend;

class NotifyDataRunnable implements Runnable {

	final TrendEodTargetActivity	activity;

	NotifyDataRunnable(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
