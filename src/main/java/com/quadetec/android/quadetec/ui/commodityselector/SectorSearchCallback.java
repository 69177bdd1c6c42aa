/*
 * Works as both the listener and the Runnable it posts, so loaded codes reach the list and the
 * redraw runs on the UI thread.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.List;

/**
 * Shows the commodities of the chosen sector on the add-to-portfolio screen.
 */
class SectorSearchCallback implements SymbolsLoadedListener, Runnable {
	final ManagePortfolio_add_q98k owner;

	SectorSearchCallback(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onSymbolsLoaded(Sector sector, List symbols) {
		// Drops results for any sector other than owner.currentSectorId, so a late answer for an
		// earlier pick cannot replace the list. Null symbols are ignored.
		if (owner.currentSectorId.intValue() == sector.getSectorId() && symbols != null) {
			owner.portfolioAdapter.setCodes(symbols);
			owner.runOnUiThread(this);
		}
	}

	public void run() {
		owner.refreshList();
	}
}
