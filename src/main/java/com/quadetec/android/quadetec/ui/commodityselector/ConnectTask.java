package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.List;

/**
 * Loads the commodity codes of a sector off the UI thread and hands them to a listener.
 */
class ConnectTask {
	static void fetch(Integer sectorId, SymbolsLoadedListener listener) {
		new Thread(new CallbackRunnable(listener, Sector.getOrCreate(sectorId.intValue()))).start();
	}

	static void fetchSector(Integer sectorId, SymbolsLoadedListener listener) {
		fetch(sectorId, listener);
	}

	static List resolve(Sector sector) {
		return Commodity.loadList(sector);
	}
}
