/*
 * Orders watch-list symbols for WatchlistSorter by the change rate of their cached StockEntry,
 * largest first. If either symbol is absent from PortfolioManager's cache, cached symbols go first
 * and the static WatchlistSorter.missingItem is set to true. Nothing here sets missingItem back to
 * false. When Quadetec.isAppTaiwan() is true, a category check runs before the rates are compared.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.Comparator;

class WatchListComparator
    implements Comparator {

    WatchListComparator(WatchlistSorter watchlistsorter) {
        owner = watchlistsorter;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        // Elements must be symbol strings, since both arguments are cast to String before the
        // comparison.
        return compareItems((String) obj, (String) obj1);
    }

    public int compareItems(String s, String s1) {
        // A symbol that is not cached sorts after a cached one, and missingItem is set on
        // WatchlistSorter.
        if (PortfolioManager.itemCache.get(s) != null && PortfolioManager.itemCache.get(s1) != null) {
            StockEntry stockentry = (StockEntry) PortfolioManager.itemCache.get(s);
            StockEntry stockentry1 = (StockEntry) PortfolioManager.itemCache.get(s1);
            // Descending order comes from comparing the second rate to the first. Example: rates
            // of 2.5 for s and -1.0 for s1 give (-1.0).compareTo(2.5) = -1, so s sorts first.
            Float float1 = stockentry.history.getChangeRate();
            Float float2 = stockentry1.history.getChangeRate();
            Commodity commodity = Commodity.cacheHolder.get(s);
            Commodity commodity1 = Commodity.cacheHolder.get(s1);
            int i;
            // Indexes sort ahead of other entries, otherwise descending by value
            if (Quadetec.isAppTaiwan())
                if ((commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex) && (commodity1.getCategory() == SecurityType.Index || commodity1.getCategory() == SecurityType.MarketIndex))
                    i = float2.compareTo(float1);
                else
                if (commodity.getCategory() != SecurityType.Index && commodity.getCategory() != SecurityType.MarketIndex && (commodity1.getCategory() == SecurityType.Index || commodity1.getCategory() == SecurityType.MarketIndex))
                    i = 1;
                else
                if ((commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex) && (commodity1.getCategory() != SecurityType.Index && commodity1.getCategory() != SecurityType.MarketIndex))
                    i = -1;
                else
                    i = float2.compareTo(float1);
            else
            i = float2.compareTo(float1);
            // The result keeps Float.compareTo's sign convention, so only the sign of i matters to
            // the sort.
            return i;
        } else {
            WatchlistSorter.missingItem = true;
            // Example: s cached and s1 not gives 0 - 1 = -1, putting s first. If both are missing
            // the result is 0, but missingItem is still set.
            return (PortfolioManager.itemCache.get(s1) != null ? 1 : 0) - (PortfolioManager.itemCache.get(s) != null ? 1 : 0);
        }
    }

    final WatchlistSorter owner;
}
