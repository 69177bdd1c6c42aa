/*
 * Runs on the UI thread after a revenue event. When the type name is "HISTORIC_REVENUE", it sets
 * the page count for the edition, updates the page dots and reloads the revenue pages into the
 * fragment's chart; any other type does nothing.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;

class RevenueUpdateRunnable implements Runnable {

	private final String updateType;

	final RevenueUpdateListener listener;

	RevenueUpdateRunnable(RevenueUpdateListener listener, String updateType) {
		this.listener = listener;
		this.updateType = updateType;
	}

	@Override
	public void run() {

		Log.d("come", "fa_company =" + RevenueFragment.revenueType);
		
		int i = 0;
		// Matches DataType.HISTORIC_REVENUE, because the listener passes the enum constant's name.
		if (updateType.equals("HISTORIC_REVENUE")) {
				if (Quadetec.isFreeEdition()) {
					listener.fragment.pageCount = 1;
				} else {
					listener.fragment.pageCount = 2;
				}
				listener.fragment.showPageDots(listener.fragment.pageCount);
				// revenueChart must already exist, since it is read without a check; free edition
				// loads only page 0, and otherwise pages 0 and 1.
				for (i = 0; i < listener.fragment.pageCount; i += 1) {

					switch (i) {

					case 0:
						listener.fragment.revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 0);
						break;
					case 1:
						listener.fragment.revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 1);
						break;
					default:
						break;
					}
				}
		}
	}
}
