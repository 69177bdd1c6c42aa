/*
 * Runnable that tells the trend list's adapter its data changed, reached through the owning
 * runnable's chain of references.
 */
package com.quadetec.android.quadetec.ui.trend;

class AdapterRefresher implements Runnable {

	final EodPeriodicRefreshRunnable owner;

	AdapterRefresher(EodPeriodicRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.runnable.task.activity.adapter.notifyDataSetChanged();
	}

}
