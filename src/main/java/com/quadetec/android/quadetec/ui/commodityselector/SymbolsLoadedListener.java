package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.List;

/**
 * Receives the commodity codes of a sector that SymbolsLoader loaded; the list is null when the
 * sector's market keeps none locally.
 */
interface SymbolsLoadedListener {
	void onSymbolsLoaded(Sector sector, List symbols);
}
