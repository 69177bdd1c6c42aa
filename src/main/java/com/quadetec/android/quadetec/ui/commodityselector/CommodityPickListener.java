package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * Picks a commodity of the selector's grid.
 */
class CommodityPickListener implements View.OnClickListener {
	final Commodityselector_q98 screen;
	private final Commodity commodity;

	CommodityPickListener(Commodityselector_q98 screen, Commodity commodity) {
		this.screen = screen;
		this.commodity = commodity;
	}

	public void onClick(View v) {
		if (commodity != null) {
			screen.onCommodityChosen(commodity);
		}
	}
}
