package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.CommodityCallback;
import com.quadetec.android.quadetec.data.stock.CommodityListCallback;

/**
 * Told when commodities the add-to-portfolio screen asked for arrived: a search runs again, a
 * sector is shown again.
 */
class SearchDataCallback implements CommodityCallback, CommodityListCallback {
	final ManagePortfolio_add_q98k owner;
	private final boolean search;

	SearchDataCallback(ManagePortfolio_add_q98k owner, boolean search) {
		this.owner = owner;
		this.search = search;
	}

	public void onUpdate() {
		owner.runOnUiThread(search ? owner.updateRunnable : owner.refreshRunnable);
	}

	public void onListChanged() {
		onUpdate();
	}
}
