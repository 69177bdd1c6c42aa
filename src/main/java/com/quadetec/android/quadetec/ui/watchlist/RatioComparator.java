/*
 * Orders security codes by ratio, highest first, using the StockEntry that PortfolioManager has
 * cached for each code. A code with no cache entry sorts last and sets the static
 * WatchlistSorter.dataMissing flag. In the Taiwan app, index and market-index codes are placed
 * ahead of all other codes, and codes within either group keep the ratio order.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.Comparator;

class RatioComparator implements Comparator {
    final WatchlistSorter trade;

    RatioComparator(WatchlistSorter trade) {
        this.trade = trade;
    }

    @Override
    public int compare(Object a, Object b) {
        // The raw Comparator casts both arguments, so it must only ever be given String codes.
        return this.compareRatio((String) a, (String) b);
    }

    public int compareRatio(String object1, String object2) {
        Float itemA;
        Float itemB;
        // A code that is not cached sorts after a cached one, and the shared dataMissing flag is
        // set.
        if (PortfolioManager.itemCache.get(object1) == null ||
                PortfolioManager.itemCache.get(object2) == null) {
            WatchlistSorter.dataMissing = true;
            // With A missing and B cached this gives 1 - 0 = 1, so A comes after B. If both are
            // missing it gives 0.
            return (PortfolioManager.itemCache.get(object2) != null ? 1 : 0) - (PortfolioManager.itemCache.get(object1) != null ? 1 : 0);
        }
        StockEntry stockEntryA = (StockEntry) PortfolioManager.itemCache.get(object1);
        StockEntry stockEntryB = (StockEntry) PortfolioManager.itemCache.get(object2);


        // A zero ratio base gives an infinite or NaN quotient. Mapping that to -1 places such
        // entries after any non-negative ratio.
        itemA = stockEntryA.history.getRatioValue() / stockEntryA.history.getRatioBase();
        if (Float.isInfinite(itemA) || Float.isNaN(itemA)) {
            itemA = -1.0F;
        }

        itemB = stockEntryB.history.getRatioValue() / stockEntryB.history.getRatioBase();
        if (Float.isInfinite(itemB) || Float.isNaN(itemB)) {
            itemB = -1.0F;
        }

        Commodity stockA = Commodity.factory.find(object1);
        Commodity stockB = Commodity.factory.find(object2);

        int result;
        // B is compared to A to sort in descending order. For example, A = 0.5 and B = 0.2 gives a
        // negative result, so A sorts first.
        result = itemB.compareTo(itemA);
        // When both codes are indexes, the ratio order above is kept.
        if (Quadetec.isAppTaiwan() &&
                ((stockA.getCategory() == SecurityType.Index || stockA.getCategory() == SecurityType.MarketIndex) &&
                        (stockB.getCategory() == SecurityType.Index || stockB.getCategory() == SecurityType.MarketIndex))) {
            result = itemB.compareTo(itemA);
        } else if (Quadetec.isAppTaiwan() &&
                (stockA.getCategory() == SecurityType.Index ||
                        stockA.getCategory() == SecurityType.MarketIndex) &&
                (stockB.getCategory() != SecurityType.Index &&
                        stockB.getCategory() != SecurityType.MarketIndex)) {
            // An index A against a non-index B returns -1, so A sorts first whatever the ratios
            // are. The next branch is the mirror case and returns 1.
            result = -1;
        } else if (Quadetec.isAppTaiwan() &&
                (stockA.getCategory() != SecurityType.Index &&
                        stockA.getCategory() != SecurityType.MarketIndex) &&
                (stockB.getCategory() == SecurityType.Index ||
                        stockB.getCategory() == SecurityType.MarketIndex)) {
            result = 1;
        }

        return result;

    }
}
