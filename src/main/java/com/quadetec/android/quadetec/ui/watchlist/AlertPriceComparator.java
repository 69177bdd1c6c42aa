/*
 * Orders watchlist symbols by current quote price, highest first, for WatchlistSorter. Symbols
 * absent from PortfolioManager.itemCache go last and set the static missingData flag. In the
 * Taiwan build, index and market-index securities are grouped ahead of all others, and each group
 * is ordered by price descending.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.Comparator;

class AlertPriceComparator implements Comparator {

	 AlertPriceComparator(WatchlistSorter sorter) {
		 this.sorter = sorter;
	    }

	final WatchlistSorter sorter;

	@Override
    public int compare(Object lhs,Object rhs) {
    	return comparePrice((String) lhs,(String) rhs);
    }

    /**
     * Uses Float.compareTo with the operands swapped, so the larger price sorts first; prices 10
     * and 12 give a positive result, placing 12 before 10.
     */
    public int comparePrice(String code1,String code2) {
        final Float price1;
        final Float price2;
        // A symbol with no cached entry sorts after a cached one, and missingData is set.
        if (PortfolioManager.itemCache.get(code1) == null || PortfolioManager.itemCache.get(code2) == null) {
        	WatchlistSorter.missingData = true;
        	return (PortfolioManager.itemCache.get(code2) != null ? 1 : 0) - (PortfolioManager.itemCache.get(code1) != null ? 1 : 0);
        }
        final StockEntry item1 = (StockEntry) PortfolioManager.itemCache.get(code1);
        final StockEntry item2 = (StockEntry) PortfolioManager.itemCache.get(code2);


        price1 = item1.quote.getPrice();
        price2 = item2.quote.getPrice();
        
        final Commodity c1 = Commodity.cacheHolder.get(code1);
        final Commodity c2 = Commodity.cacheHolder.get(code2);
        // indices are placed ahead of other securities
        if (Quadetec.isAppTaiwan()) {
            // Both sides are indices, so they are ordered by price like any other pair.
            if ((c1.getCategory() == SecurityType.Index || c1.getCategory() == SecurityType.MarketIndex) && (c2.getCategory() == SecurityType.Index || c2.getCategory() == SecurityType.MarketIndex)) {
            	return price2.compareTo(price1);
            }
            // Only the right side is an index, so returning 1 puts it first.
            if ((c1.getCategory() != SecurityType.Index && c1.getCategory() != SecurityType.MarketIndex) && (c2.getCategory() == SecurityType.Index || c2.getCategory() == SecurityType.MarketIndex)) {
            	return 1;
            }
            // After the two checks above, this holds when neither side is an index; the one case
            // left, only the left side an index, falls through to -1 so the left side goes first.
            if ((c1.getCategory() != SecurityType.Index && c1.getCategory() != SecurityType.MarketIndex) || (c2.getCategory() == SecurityType.Index || c2.getCategory() == SecurityType.MarketIndex)) {
            	return price2.compareTo(price1);
            }
            return -1;
        }
        return price2.compareTo(price1);
    }

    
}
