/*
 * Tracks where a broker row's horizontal scroller settles by switching the broker list's
 * initialized flag; raw scroll movement and scroll end are ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class ItemScrollListener implements ItemScrollCallback {
	final BrokerListDataAdapter adapter;

	ItemScrollListener(BrokerListDataAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {

	}

	@Override
	public void onScrollEnd() {

	}

	@Override
	public void onScrollSettled(ListViewItemScroll scroll, int scrollIndex) {
		// Settling at index 0 sets the flag and index 2 clears it; any other index, such as 1,
		// leaves it unchanged.
		if (scrollIndex == 0) {
			adapter.brokerList.initialized = true;
		} else if (scrollIndex == 2) {
			adapter.brokerList.initialized = false;
			
		}
	}
}
