/*
 * Runs on the UI thread and refreshes the owning fragment's broker rows for Today_Store.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class TaUpdateRunnable implements Runnable {

	TaUpdateRunnable(final TaUpdateListener tur) {
		this.listener = tur;
	}

	final TaUpdateListener listener;

	public void run() {

		listener.owner.broker.refreshRows(FundamentalCategory.Today_Store.ordinal());

	}

}
