/*
 * Orders commodity codes by their latest change, largest first, using the cached portfolio
 * entries. On Taiwan builds, index and market-index codes come before all other codes. A code not
 * found in PortfolioManager.itemCache sorts after cached codes and sets the static
 * WatchlistSorter.sortFailed flag, which stays set after the sort.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.Comparator;

class ProfitComparator
        implements Comparator
{
    final WatchlistSorter sorter;

    ProfitComparator(WatchlistSorter sorter)
    {
        this.sorter = sorter;
    }

    @Override
    public int compare(Object first, Object second)
    {
        // Elements must be String codes; anything else fails the cast.
        return compareProfit((String)first, (String)second);
    }

    public int compareProfit(String code1, String code2)
    {
        int result;
        // A code missing from the cache sorts after a cached one, and the static sortFailed flag
        // is set.
        if ((PortfolioManager.itemCache.get(code1) == null) || (PortfolioManager.itemCache.get(code2) == null))
        {
            WatchlistSorter.sortFailed = true;
            // Example: if code1 is missing and code2 is cached, the result is 1 - 0 = 1, so code1
            // sorts after code2. If both are missing, the result is 0.
            result = (PortfolioManager.itemCache.get(code2) != null ? 1 : 0) - (PortfolioManager.itemCache.get(code1) != null ? 1 : 0);
            return result;
        }
        StockEntry entry1 = (StockEntry)PortfolioManager.itemCache.get(code1);
        StockEntry entry2 = (StockEntry)PortfolioManager.itemCache.get(code2);
        Float latest1 = Float.valueOf(entry1.history.getLatest());
        Float latest2 = Float.valueOf(entry2.history.getLatest());
        Float previous1 = Float.valueOf(entry1.history.getPrevious());
        Float previous2 = Float.valueOf(entry2.history.getPrevious());
        // The change is the latest value minus the previous one from each entry's history, for
        // example 10.5 - 10.0 = 0.5.
        Float change1 = Float.valueOf(latest1.floatValue() - previous1.floatValue());
        Float change2 = Float.valueOf(latest2.floatValue() - previous2.floatValue());
        Commodity commodity1 = Commodity.factory.fromCode(code1);
        Commodity commodity2 = Commodity.factory.fromCode(code2);
        if (Quadetec.isAppTaiwan())
        {
            // indexes are listed before other commodities, each group by descending change
            if (((commodity1.getCategory() == SecurityType.Index) || (commodity1.getCategory() == SecurityType.MarketIndex)) && ((commodity2.getCategory() == SecurityType.Index) || (commodity2.getCategory() == SecurityType.MarketIndex))) {
                // The arguments are compared in reverse order, so a change of 0.5 sorts before a
                // change of 0.2.
                result = change2.compareTo(change1);
            } else if ((commodity1.getCategory() != SecurityType.Index) && (commodity1.getCategory() != SecurityType.MarketIndex) && ((commodity2.getCategory() == SecurityType.Index) || (commodity2.getCategory() == SecurityType.MarketIndex))) {
                // A non-index code compared with an index code returns 1, and the reverse case
                // returns -1, which keeps indexes first.
                result = 1;
            } else if (((commodity1.getCategory() == SecurityType.Index) || (commodity1.getCategory() == SecurityType.MarketIndex)) && (commodity2.getCategory() != SecurityType.Index) && (commodity2.getCategory() != SecurityType.MarketIndex)) {
                result = -1;
            } else {
                result = change2.compareTo(change1);
            }
        }
        else {
            result = change2.compareTo(change1);
        }
        return result;
    }
}
