package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * Picks a commodity of the selector's grid, or, when adding to a group, moves it in or out.
 */
class CommodityPickListener implements View.OnClickListener {
	final Commodityselector_q98 screen;
	private final Commodity commodity;

	CommodityPickListener(Commodityselector_q98 screen, Commodity commodity) {
		this.screen = screen;
		this.commodity = commodity;
	}

	public void onClick(View v) {
		if (commodity == null) {
			return;
		}
		// Adding to a group (layouts 3 and 4): a tap puts the code into the current group, or
		// takes it out again.
		if (screen.currentMode == 3 || screen.currentMode == 4) {
			String code = commodity.getFullCode();
			if (screen.isInPortfolioGroup(code)) {
				screen.addToPortfolioGroup(code);
			} else {
				screen.toggleWatchlistMembership(code);
			}
			screen.updateCountText();
			v.setSelected(screen.isInPortfolioGroup(code));
		} else {
			screen.onCommodityChosen(commodity);
		}
	}
}
