/*
 * Acts only when a row's horizontal scroll settles, setting the owning fragment's useChineseLabels
 * flag from the settled position.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

final class EpsScrollPositionListener implements ItemScrollCallback {
	final FundamentalListAdapter owner;

	EpsScrollPositionListener(FundamentalListAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onScrolled(int i, int j, int k, int l) {
	}

	@Override
	public void onScrollEnd() {
	}

	@Override
	public void onScrollSettled(ListViewItemScroll listViewItemScroll, int i) {
		// Position 0 turns the flag on and 2 turns it off; any other position, such as 1, leaves
		// it as it was.
		if (i == 0) {
			owner.fragment.useChineseLabels = true;
		} else if (i == 2) {
			owner.fragment.useChineseLabels = false;
		}
	}
}
