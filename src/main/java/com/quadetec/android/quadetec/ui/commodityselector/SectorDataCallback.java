package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.CommodityCallback;
import com.quadetec.android.quadetec.data.stock.CommodityListCallback;

/**
 * Told when the commodities of a requested sector arrived: the browse callbacks redraw the
 * sectors, the search callbacks search again.
 */
class SectorDataCallback implements CommodityCallback, CommodityListCallback {
	final Commodityselector_q98 screen;
	private final boolean search;

	SectorDataCallback(Commodityselector_q98 screen, boolean search) {
		this.screen = screen;
		this.search = search;
	}

	public void onUpdate() {
		screen.runOnUiThread(search ? new SearchAgainRunnable(screen) : screen.refreshTask);
	}

	public void onListChanged() {
		onUpdate();
	}
}
