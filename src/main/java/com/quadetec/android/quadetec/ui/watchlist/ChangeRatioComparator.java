/*
 * Orders watchlist symbols for sorting. Index and market-index symbols come first, and within each
 * group symbols sort by daily change ratio, largest first. Quotes come from
 * PortfolioManager.itemCache and categories from Commodity.cacheHolder, and
 * WatchlistSorter.missingData is flagged when a quote is absent.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Comparator;

class ChangeRatioComparator implements Comparator {

	final WatchlistSorter holder;

	ChangeRatioComparator(WatchlistSorter panel) {
		this.holder = panel;
	}

	/**
	 * Elements must be String symbols; any other type fails the cast.
	 */
	public int compare(Object arg0, Object arg1) {
		return compareChangeRate((String) arg0, (String) arg1);
	}

	public int compareChangeRate(String symbol1, String symbol2) {
		int r = 0;

		StockEntry entryOne = (StockEntry) PortfolioManager.itemCache.get(symbol1);
		StockEntry entryTwo = (StockEntry) PortfolioManager.itemCache.get(symbol2);

		// A missing cache entry sorts after a present one, and missingData is set.
		if (entryOne == null || entryTwo == null) {
			WatchlistSorter.missingData = true;
			return (entryTwo != null ? 1 : 0) - (entryOne != null ? 1 : 0);
		}

		// The ratio is change over previous close, e.g. 2 / 40 = 0.05. A zero previous close gives
		// infinity or NaN, which falls back to -1 so such rows sit near the bottom.
		Float oneF = entryOne.history.getChange() / entryOne.history.getPreviousClose();
		if (oneF.isInfinite() || oneF.isNaN()) {
			oneF = -1.0f;
		}

		Float twoF = entryTwo.history.getChange() / entryTwo.history.getPreviousClose();
		if (twoF.isInfinite() || twoF.isNaN()) {
			twoF = -1.0f;
		}

		Commodity info1 = Commodity.cacheHolder.get(symbol1);
		Commodity info2 = Commodity.cacheHolder.get(symbol2);

		if ((info1.getCategory() == SecurityType.Index || info1.getCategory() == SecurityType.MarketIndex) &&
				(info2.getCategory() == SecurityType.Index || info2.getCategory() == SecurityType.MarketIndex)) {
			// The operands are swapped to get descending order: 0.10 against 0.05 returns a
			// negative value, so the 0.10 symbol comes first.
			r = twoF.compareTo(oneF);
		} else if ((info1.getCategory() == SecurityType.Index || info1.getCategory() == SecurityType.MarketIndex) &&
				!(info2.getCategory() == SecurityType.Index || info2.getCategory() == SecurityType.MarketIndex)) {
			r = -1;
		} else if (!(info1.getCategory() == SecurityType.Index || info1.getCategory() == SecurityType.MarketIndex) &&
				(info2.getCategory() == SecurityType.Index || info2.getCategory() == SecurityType.MarketIndex)) {
			r = 1;
		} else {
			r = twoF.compareTo(oneF);
		}

		return r;
	}
}
