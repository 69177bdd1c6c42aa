/*
 * When run, scrolls the captured view to the captured x offset, always with y set to 0.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

final class InvestmentScrollToRunnable implements Runnable {
	final FundamentalListAdapter owner;
	private final View view;
	private final int scrollX;

	InvestmentScrollToRunnable(FundamentalListAdapter adapter,
			View view, int x) {
		this.view = view;
		this.scrollX = x;
		owner = adapter;
	}

	@Override
	public void run() {
		view.scrollTo(scrollX, 0);
	}

}
