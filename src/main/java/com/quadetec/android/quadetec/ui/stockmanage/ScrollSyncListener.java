/*
 * Tracks when a row's horizontal scroller settles, setting owner.visible to true on state 0 and
 * false on state 2; other states and the scroll and end callbacks change nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class ScrollSyncListener implements ItemScrollCallback {
	final StockManagePerformanceDetailsAdapter adapter;

	ScrollSyncListener(StockManagePerformanceDetailsAdapter adapter1) {
		super();
		adapter = adapter1;
	}

	@Override
	public void onScrolled(int left, int top, int oldLeft, int oldTop) {}

	@Override
	public void onScrollEnd() {}

	@Override
	public void onScrollSettled(ListViewItemScroll viewItem, int state) {
		if(state == 0)
			adapter.owner.visible = true;
		else if(state == 2)
			adapter.owner.visible = false;
	}
}
