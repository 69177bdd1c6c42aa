/*
 * Refreshes the trade screen on stock status updates whose key occurs anywhere inside
 * commodityKey; String.contains matches substrings, so key "23" also matches "2330".
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class StockChangeListener implements StatusListener {

	final Q98_ActionPlan_Trade trade;

	StockChangeListener(Q98_ActionPlan_Trade trade) {
		this.trade = trade;
	}

	@Override
	public void onStatus(StockEntry detail) {
		if(trade.commodityKey.contains(detail.getKey()))
			trade.runRefresh();
	}
}
