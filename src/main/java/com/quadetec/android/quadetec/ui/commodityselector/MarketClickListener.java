package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

/**
 * The market buttons: Taiwan, China, Hong Kong, USA and the portfolio groups; the sector button
 * leaves the search.
 */
class MarketClickListener implements View.OnClickListener {
	final Commodityselector_q98 screen;

	MarketClickListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds2.bt_tw) {
			screen.marketIndex = 0;
		} else if (id == ResourceIds2.bt_ch) {
			screen.marketIndex = 1;
		} else if (id == ResourceIds2.bt_hk) {
			screen.marketIndex = 2;
		} else if (id == ResourceIds2.bt_us) {
			screen.marketIndex = 3;
		} else if (id == ResourceIds2.bt_other) {
			screen.marketIndex = 4;
		}
		screen.isSearchMode = false;
		screen.groupIndex = 0;
		screen.sectorIndex = 0;
		screen.forceRefresh = true;
		screen.updateMarketSelection();
		screen.updateViewVisibility();
	}
}
