/*
 * Runs on the UI thread to redraw the today-store rows; the null check covers non-trend mode,
 * where that broker is never built.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class TaUiRunnable implements Runnable {

	TaUiRunnable(InstitutionalTaUpdateListener taUpdateListener) {
		this.listener = taUpdateListener;
	}

	@Override
	public void run() {

		if (listener.owner.todayStoreBroker != null) {
			listener.owner.todayStoreBroker.refreshRows(FundamentalCategory.Today_Store
					.ordinal());
		}

	}

	final com.quadetec.android.quadetec.ui.fundamental.InstitutionalTaUpdateListener listener;

}
