/*
 * Orders watchlist symbols by today's percentage change, largest first, reading each symbol's
 * StockEntry from PortfolioManager.itemCache. Symbols missing from the cache sort to the end and
 * set the shared static flag WatchlistSorter.missingData. A change rate that can't be computed, or
 * a close of zero, counts as 0%. In the Taiwan app, symbols whose Commodity category is Index or
 * MarketIndex come before all others, and each group is still ordered by change rate.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.Comparator;

class ChangeRateComparator implements Comparator {
	final WatchlistSorter owner;
	
	ChangeRateComparator(WatchlistSorter sorter) {this.owner = sorter;}
	
	/**
	 * Raw Comparator: both arguments are cast to String, so the sorted list must hold symbol
	 * strings, and any other element type throws ClassCastException.
	 */
	public int compare(Object first, Object second)
	{
		return this.compareChangeRate(((String)first), ((String)second));
	}
	
	public int compareChangeRate(String commodity1, String commodity2) {
        int result;
        // A symbol with no cached entry sorts after a cached one and raises
        // WatchlistSorter.missingData.
        if((PortfolioManager.itemCache.get(commodity1) == null) || (PortfolioManager.itemCache.get(commodity2) == null)) {
            WatchlistSorter.missingData = true;
            // If the first symbol is missing and the second is cached, this gives 1 - 0 = 1. If
            // the first is cached and the second missing, it gives 0 - 1 = -1. If both are
            // missing, it gives 0.
            result = (PortfolioManager.itemCache.get(commodity2) != null ? 1 : 0) - (PortfolioManager.itemCache.get(commodity1) != null ? 1 : 0);
        }
        else {
            StockEntry entry1 = (StockEntry) PortfolioManager.itemCache.get(commodity1);
            StockEntry entry2 = (StockEntry) PortfolioManager.itemCache.get(commodity2);
            Float close = entry1.history.getClose();
            Float close1 = entry2.history.getClose();
            Float close_yesterday = entry1.history.getPreviousClose();
            Float close_yesterday1 = entry2.history.getPreviousClose();
            // Percent change from the previous close: a close of 110 against a previous close of
            // 100 gives (10 * 100) / 100 = 10.0. A previous close of 0 yields an infinite value or
            // NaN.
            Float changeRate = Float.valueOf(((close - close_yesterday) * 100.0f) / close_yesterday);
            Float changeRate1 = Float.valueOf(((close1 - close_yesterday1) * 100.0f) / close_yesterday1);
            // Infinite, NaN or zero-close rates are forced to 0 so they still compare consistently
            // and don't end up at either end of the list.
            if((changeRate.isInfinite()) || (changeRate.isNaN()) || close.floatValue() == 0.0f) {
                changeRate = Float.valueOf(0);
            }
            
            if((changeRate1.isInfinite()) || (changeRate1.isNaN()) || close1.floatValue() == 0.0f) {
                changeRate1 = Float.valueOf(0);
            }
            
            Commodity commodity1_class = Commodity.cache.setCacheKey(commodity1);
            Commodity commodity2_class = Commodity.cache.setCacheKey(commodity2);
            if(Quadetec.isAppTaiwan()) {
                // indices are kept ahead of other securities
                if(((commodity1_class.getCategory() == SecurityType.Index || commodity1_class.getCategory() == SecurityType.MarketIndex) && (commodity2_class.getCategory() == SecurityType.Index || commodity2_class.getCategory() == SecurityType.MarketIndex))) {
                    // Arguments are reversed to get descending order: rates 5.0 and 2.0 give -1,
                    // so the 5.0 symbol comes first.
                    result = changeRate1.compareTo(changeRate);
                }
                else if((commodity1_class.getCategory() != SecurityType.Index && commodity1_class.getCategory() != SecurityType.MarketIndex) && (commodity2_class.getCategory() == SecurityType.Index || commodity2_class.getCategory() == SecurityType.MarketIndex)) {
                    // A non-index against an index returns 1, placing the index first.
                    result = 1;
                }
                else if((commodity1_class.getCategory() != SecurityType.Index && commodity1_class.getCategory() != SecurityType.MarketIndex) || commodity2_class.getCategory() == SecurityType.Index || commodity2_class.getCategory() == SecurityType.MarketIndex) {
                    result = changeRate1.compareTo(changeRate);
                }
                else {
                    result = -1;
                }
            }
            else {
                result = changeRate1.compareTo(changeRate);
            }
        }
        
        return result;
    }
}
