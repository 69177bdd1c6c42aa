/*
 * An ItemScrollCallback for FundamentalListAdapter whose three callbacks all have empty bodies, so
 * scrolling, scroll end and settle positions cause nothing here.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

/**
 * Ignores every scroll event; owner is stored but never read here.
 */
final class InvestmentNoopScrollListener implements ItemScrollCallback {
	final FundamentalListAdapter owner;

	InvestmentNoopScrollListener(FundamentalListAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onScrolled(int i, int j, int k, int l) {
	}

	@Override
	public void onScrollEnd() {
	}

	/**
	 * Unlike RevenueScrollPositionListener, the settled position i is discarded.
	 */
	@Override
	public void onScrollSettled(ListViewItemScroll listViewItemScroll, int i) {
	}
}
