/*
 * Posted by ItemLoadTask to make the owning activity's adapter redraw its rows.
 */
package com.quadetec.android.quadetec.ui.trend;

class NotifyAdapterRunnable implements Runnable {

	final ItemLoadTask	task;

	NotifyAdapterRunnable(ItemLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.activity.adapter.notifyDataSetChanged();
	}
}
