/*
 * Orders symbol keys for WatchlistSorter, reading each key's StockEntry from
 * PortfolioManager.itemCache and its Commodity from Commodity.cacheHolder. Index and MarketIndex
 * symbols come before all other categories, and within each group a higher volume ratio comes
 * first.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Comparator;

class RankComparator implements Comparator {
    final WatchlistSorter owner;

    RankComparator(WatchlistSorter sorter) {
        owner = sorter;
    }

    /**
     * Both arguments must be Strings; anything else throws ClassCastException.
     */
    public int compare(Object obj1, Object obj2) {
        String o1 = (String) obj1;
        String o2 = (String) obj2;
        return compareStrings(o1, o2);
    }

    public int compareStrings(String str1, String str2) {
        int compare = 0;
        // Keys missing from itemCache sort after present ones and dataMissing is
        // set, so the resulting order cannot be relied on.
        if (PortfolioManager.itemCache.get(str1) != null && PortfolioManager.itemCache.get(str2) != null) {
            StockEntry entry1 = (StockEntry) PortfolioManager.itemCache.get(str1);
            StockEntry entry2 = (StockEntry) PortfolioManager.itemCache.get(str2);
            // A key present in itemCache must also be in cacheHolder, since getCategory is called
            // on it without a null check.
            Commodity commodity1 = Commodity.cacheHolder.get(str1);
            Commodity commodity2 = Commodity.cacheHolder.get(str2);
            Float volumeRatio1 = entry1.history.getVolumeRatio();
            Float volumeRatio2 = entry2.history.getVolumeRatio();
            if ((commodity1.getCategory() == SecurityType.Index || commodity1.getCategory() == SecurityType.MarketIndex) && (commodity2.getCategory() == SecurityType.Index || commodity2.getCategory() == SecurityType.MarketIndex)) {
            	// Reversing the arguments gives descending order: ratios 2.5 and 1.0 yield
            	// 1.0.compareTo(2.5) = -1, so the 2.5 key sorts first. Float.compareTo ranks NaN
            	// above every number, so a NaN ratio also sorts first.
            	compare = volumeRatio2.compareTo(volumeRatio1);
            } else if ((commodity1.getCategory() == SecurityType.Index || commodity1.getCategory() == SecurityType.MarketIndex) && commodity2.getCategory() != SecurityType.Index && commodity2.getCategory() != SecurityType.MarketIndex) {
            	compare = -1;
            } else if (commodity1.getCategory() != SecurityType.Index && commodity1.getCategory() != SecurityType.MarketIndex && (commodity2.getCategory() == SecurityType.Index || commodity2.getCategory() == SecurityType.MarketIndex)) {
            	compare = 1;
            } else if (commodity1.getCategory() != SecurityType.Index && commodity1.getCategory() != SecurityType.MarketIndex && commodity2.getCategory() != SecurityType.Index && commodity2.getCategory() != SecurityType.MarketIndex) {
            	compare = volumeRatio2.compareTo(volumeRatio1);
            }
        } else {
        	WatchlistSorter.dataMissing = true;
        	// For example, str1 missing and str2 cached gives 1 - 0 = 1, which places str1 after;
        	// both missing gives 0.
        	compare = (PortfolioManager.itemCache.get(str2) != null ? 1 : 0) - (PortfolioManager.itemCache.get(str1) != null ? 1 : 0);
        }
        return compare;
    }
}
