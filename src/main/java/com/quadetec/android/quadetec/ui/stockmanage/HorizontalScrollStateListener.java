/*
 * Sets the owning PortfolioAdapter's notifyEnabled flag from a row's horizontal scroll state.
 * State 0 turns it on and state 2 turns it off; other states leave it as it was, and the scroll
 * and end callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

 class HorizontalScrollStateListener implements ItemScrollCallback {
    final PortfolioAdapter owner;

	HorizontalScrollStateListener(
		PortfolioAdapter owner) {
	    this.owner = owner;
	}

	@Override
	public void onScrollSettled(ListViewItemScroll recyclerableScrollView,
		int updatedState) {
		if (updatedState == 0) {
			owner.notifyEnabled = true;
		} else if (updatedState == 2) {
			owner.notifyEnabled = false;
		}
	}

	@Override
	public void onScrolled(int arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void onScrollEnd() {
		
	}
}
