/*
 * Runs on the UI thread for events that EpsDataListener passed on. A QUARTERLY_EPS ordinal, with
 * the panel present, empties the shared epsItems list and then loads page 0 and page 1 in that
 * order. Any other ordinal is ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataType;

class EpsUpdateTask implements Runnable {

	final EpsDataListener owner;
	private final int ordinal;

	EpsUpdateTask(EpsDataListener listener, int i) {
		owner = listener;
		ordinal = i;
	}

	@Override
	public void run() {
		Log.d("come", "fa_company =" + ordinal);
		if (owner.owner.tabBar != null) {
		if ( ordinal == DataType.QUARTERLY_EPS.ordinal()) {
					EpsFragment.epsItems.clear();
					for (int i = 0; i < 2; i++) {
						switch (i) {
						case 0:
							owner.owner.tabBar.loadPage(
									FundamentalType.Quarterly_EPS.ordinal(), 0);
							break;
						case 1:
							owner.owner.tabBar.loadPage(
									FundamentalType.Quarterly_EPS.ordinal(), 1);
							break;

						}
					}
				}
			}

	}
}
