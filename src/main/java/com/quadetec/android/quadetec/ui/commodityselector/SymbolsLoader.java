package com.quadetec.android.quadetec.ui.commodityselector;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityCursor;
import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the commodity codes of a sector off the UI thread and hands them to a listener.
 */
class SymbolsLoader {
	static void fetch(Integer sectorId, SymbolsLoadedListener listener) {
		new Thread(new CallbackRunnable(listener, Sector.getOrCreate(sectorId.intValue()))).start();
	}

	static void fetchSector(Integer sectorId, SymbolsLoadedListener listener) {
		fetch(sectorId, listener);
	}

	/**
	 * The US, China and Hong Kong stores list a sector's codes; Taiwan's members are read from the
	 * commodity table, as Sector does when it loads a sector.
	 */
	static List resolve(Sector sector) {
		String market = sector.getMarket().getCountryCode();
		if (market.equals("US") || AppUtil.isChina(market) || AppUtil.isHongKong(market)) {
			return Commodity.loadList(sector);
		}
		List codes = new ArrayList();
		Cursor records = Commodity.cacheHolder.queryBySector(sector.getSectorId());
		CommodityCursor cursor = new CommodityCursor(records);
		for (records.moveToFirst(); !records.isAfterLast(); records.moveToNext()) {
			codes.add(cursor.getId());
		}
		records.close();
		return codes;
	}
}
