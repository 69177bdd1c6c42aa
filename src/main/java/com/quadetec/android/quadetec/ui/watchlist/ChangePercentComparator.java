/*
 * Orders stock codes by percentage change, largest first, reading quotes from
 * PortfolioManager.itemCache and categories from Commodity.cacheHolder. Codes without a cached
 * quote go last and raise WatchlistSorter.missingQuote. Percentage change is (current − base) /
 * previous close × 100, and infinite or NaN results are treated as negative infinity. In the
 * Taiwan build, index and market-index entries are placed before all other entries.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;

import java.util.Comparator;

class ChangePercentComparator implements Comparator {
    ChangePercentComparator(WatchlistSorter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Elements must be String stock codes; any other type fails the cast.
        return comparePercentChange((String) obj1, (String) obj2);
    }

    public int comparePercentChange(String stockCode1, String stockCode2) {
        int result = 0;
        
        // A code with no cache entry sorts after a cached one, and the static missingQuote flag
        // is raised so the caller can tell data was absent.
        if (com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode1) == null || 
            com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode2) == null) {
            WatchlistSorter.missingQuote = true;
            // Trace: code1 uncached and code2 cached gives 1 − 0 = 1, so code1 goes after. When
            // both are uncached the result is 0.
            result = (com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode2) != null ? 1 : 0) - (com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode1) != null ? 1 : 0);
        } else {
            com.quadetec.android.quadetec.data.company.StockEntry stock1 = 
                (com.quadetec.android.quadetec.data.company.StockEntry) 
                com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode1);
            
            com.quadetec.android.quadetec.data.company.StockEntry stock2 = 
                (com.quadetec.android.quadetec.data.company.StockEntry) 
                com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode2);
            
            // Change is measured from the base price, while the divisor is the previous close. For
            // example, current 105, base 100 and previous close 100 give 5 / 100 × 100 = 5.0.
            Float change1 = Float.valueOf(stock1.history.getCurrentPrice()) - Float.valueOf(stock1.history.getBasePrice());
            Float prevClose1 = Float.valueOf(stock1.history.getPreviousClose());
            Float percentChange1 = change1 / prevClose1 * 100.0F;
            
            Float change2 = Float.valueOf(stock2.history.getCurrentPrice()) - Float.valueOf(stock2.history.getBasePrice());
            Float prevClose2 = Float.valueOf(stock2.history.getPreviousClose());
            Float percentChange2 = change2 / prevClose2 * 100.0F;
            
            Float value1 = percentChange1;
            Float value2 = percentChange2;
            
            // A zero previous close yields infinity or NaN. Float.compareTo ranks NaN above every
            // value, so without this mapping such a row would lead the descending order; as
            // negative infinity it falls to the end.
            if (percentChange1.isInfinite() || percentChange1.isNaN()) {
                value1 = Float.NEGATIVE_INFINITY;
            }
            
            if (percentChange2.isInfinite() || percentChange2.isNaN()) {
                value2 = Float.NEGATIVE_INFINITY;
            }
            
            // Used only by the category checks in the Taiwan branch, which need both codes to have
            // a Commodity entry.
            com.quadetec.android.quadetec.data.stock.Commodity commodity1 = 
                com.quadetec.android.quadetec.data.stock.Commodity.cacheHolder.get(stockCode1);
            
            com.quadetec.android.quadetec.data.stock.Commodity commodity2 = 
                com.quadetec.android.quadetec.data.stock.Commodity.cacheHolder.get(stockCode2);
            
            // Indices are kept ahead of other commodities, each group ordered by change descending
            if (Quadetec.isAppTaiwan()) {
                if ((commodity1.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.Index ||
                     commodity1.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex) &&
                    (commodity2.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.Index ||
                     commodity2.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex)) {
                    // The arguments are swapped so that a larger change comes first: 5.0 against
                    // 2.0 gives 2.0.compareTo(5.0) = -1, so code1 goes first.
                    result = value2.compareTo(value1);
                } else if ((commodity1.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.Index ||
                           commodity1.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex) &&
                          commodity2.getCategory() != com.quadetec.android.quadetec.data.format.SecurityType.Index &&
                          commodity2.getCategory() != com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex) {
                    // Only code1 is an index, so it goes ahead whatever the changes are.
                    result = -1;
                } else if (commodity1.getCategory() != com.quadetec.android.quadetec.data.format.SecurityType.Index &&
                          commodity1.getCategory() != com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex &&
                          (commodity2.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.Index ||
                           commodity2.getCategory() == com.quadetec.android.quadetec.data.format.SecurityType.MarketIndex)) {
                    // Only code2 is an index, so code1 goes after it.
                    result = 1;
                } else {
                    result = value2.compareTo(value1);
                }
            } else {
                // Outside the Taiwan build, category is ignored and only change order counts.
                result = value2.compareTo(value1);
            }
        }
        
        return result;
    }

    final WatchlistSorter owner;
}
