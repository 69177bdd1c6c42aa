/*
 * Runs on the UI thread for each dividends data event. Only a DIVIDEND_SPLIT event, and only when
 * the panel exists, empties the shared dividendItems list and reloads pages 0 and 1. Every other
 * type is ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.DataType;

class DividendsUpdateTask implements Runnable {

	final DividendsDataListener owner;
	private final DataType type;

	DividendsUpdateTask(DividendsDataListener listener, DataType datatype) {
		owner = listener;
		type = datatype;
	}

	@Override
	public void run() {
		if (owner.owner.tabBar != null) {
			if (type.ordinal() == DataType.DIVIDEND_SPLIT.ordinal()) {
				DividendsFragment.dividendItems.clear();
				owner.owner.tabBar
						.loadPage(FundamentalType.Dividend_US.ordinal(), 0);
				owner.owner.tabBar
						.loadPage(FundamentalType.Dividend_US.ordinal(), 1);
			}

		}

	}
}
