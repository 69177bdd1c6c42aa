/*
 * Takes a sector's loaded codes, sorts them with NameComparator, puts them in the commodity
 * adapter and refreshes the adapter on the UI thread.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.Collections;
import java.util.List;

/**
 * Shows the codes of the selected sector in code order.
 */
class SortedSymbolsListener implements SymbolsLoadedListener {
	final Commodityselector_q98 owner;

	SortedSymbolsListener(Commodityselector_q98 selector) {
		this.owner = selector;
	}

	public void onSymbolsLoaded(Sector sector, List symbols) {
		// A null list is dropped, as are codes for a sector that is no longer selected.
		if (this.owner.selectedSuperId.equals(sector.getSectorId()) && symbols != null) {
			Collections.sort(symbols, new NameComparator(this));
			this.owner.commodityAdapter.setItems(symbols);
			this.owner.runOnUiThread(new SortAdapterRefresher(this));
		}
	}
}
