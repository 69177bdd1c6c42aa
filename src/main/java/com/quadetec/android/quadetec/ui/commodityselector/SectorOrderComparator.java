/*
 * Orders commodity codes so that Index and MarketIndex types come first, looking each code up in
 * Commodity.cacheHolder. ManagePortfolioSearchTask uses it to sort its ch results.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Comparator;

class SectorOrderComparator implements Comparator {
	
    final ManagePortfolioSearchTask task;

	SectorOrderComparator(ManagePortfolioSearchTask commoditysearchtask) {
		task = commoditysearchtask;
	}
	
	@Override
	public int compare(Object obj1, Object obj2){
		String s1 = (String) obj1;
		String s2 = (String) obj2;
		return compareBySector(s1, s2);
	}

	// Index and market-index commodities sort before the others
	public int compareBySector(String s1, String s2) {
		Commodity c1 = Commodity.cacheHolder.get(s1);
		Commodity c2 = Commodity.cacheHolder.get(s2);

		// Only a mixed pair gets an order. Two codes on the same side compare equal, so two stocks
		// return 0 and keep their earlier order under a stable sort.
		if (c1.getCategory() != SecurityType.Index && c1.getCategory() != SecurityType.MarketIndex
				&& (c2.getCategory() == SecurityType.Index || c2.getCategory() == SecurityType.MarketIndex)) {
			return 1;
		}

		if ((c1.getCategory() == SecurityType.Index || c1.getCategory() == SecurityType.MarketIndex)
				&& (c2.getCategory() != SecurityType.Index && c2.getCategory() != SecurityType.MarketIndex)) {
			return -1;
		}
		return 0;
	}
}
