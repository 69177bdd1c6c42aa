/*
 * Compares two watchlist symbols by the column stored in WatchlistPage.sortColumn, using each
 * symbol's history quote from PortfolioManager.itemCache. Columns 1 to 6 compare, in order: last
 * price, percent change from previous close, change from previous close, total volume, turnover,
 * and gain over the close price given by the main adapter. Every column first sends uncached
 * symbols to the end, then symbols with no positive last price. WatchlistPage.sortAscending picks
 * the direction; when it is true, larger values come first. TabClickListener sets sortColumn just
 * before the list is reloaded.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.Comparator;

class SortComparator implements Comparator {
	final WatchlistPage activity;

    SortComparator(WatchlistPage page) {
    	activity = page;
    }

    @Override
    public int compare(Object lhs,Object rhs) {
    	return compareSymbols((String) lhs,(String) rhs);
    }

  
    
    public int compareSymbols(String symbol1,String symbol2) {
        Commodity c1 = Commodity.cacheHolder.get(symbol1);
        Commodity c2 = Commodity.cacheHolder.get(symbol2);
        // Either lookup may return null; each case checks for null before reading history.
        final StockEntry item1 = (StockEntry) PortfolioManager.itemCache.get(symbol1);
        final StockEntry item2 = (StockEntry) PortfolioManager.itemCache.get(symbol2);
        QuoteData e1;
        QuoteData e2;
        // Every path in each case returns, so control never falls into the next case.
        switch (WatchlistPage.sortColumn) {

            case 1: {
                // Two symbols with no cached entry compare equal. If only one side is missing, that
                // side sorts last.
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                	// Columns 1 to 5 read the history quote, not the live quote field.
                	e1 = item1.history;
                	e2 = item2.history;
                    // A last price of 0 or below marks an unpriced entry, which goes after any
                    // priced one; two unpriced entries tie. For example, last prices 0 and 5
                    // return 1, so the 5 comes first.
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    // With sortAscending true, 10 against 12 returns 1, so 12 sorts before 10;
                    // with it false, the same pair returns -1 and 10 comes first.
                    if (WatchlistPage.sortAscending) {
                        float val1 = e1.getLastPrice();
                        float val2 = e2.getLastPrice();

                        if(val1< val2){
                       	 return 1;
                        }else if(val1> val2){
                       	 return -1;
                        }else{
                       	 return 0;
                        }
                    }
                    else {
                        float val1 = e1.getLastPrice();
                        float val2 = e2.getLastPrice();
                        if(val1< val2){
                       	 return -1;
                        }else if(val1> val2){
                       	 return 1;
                        }else{
                       	 return 0;
                        }

                    }
                } 
            }
            // Same null and unpriced rules as column 1, applied before any division.
            case 2: {
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                	e1 = item1.history;
                	e2 = item2.history;
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    if (WatchlistPage.sortAscending) {
                        // Percent change as a fraction: last 11 on previous close 10 gives 0.1,
                        // and last 9.5 gives -0.05, so with sortAscending true the 0.1 row sorts
                        // first.
                        float val1 = (e1.getLastPrice() - e1.getPrevClose()) / e1.getPrevClose();
                        float val2 = (e2.getLastPrice() - e2.getPrevClose()) / e2.getPrevClose();

                        if(val1< val2){
                       	 return 1;
                        }else if(val1> val2){
                       	 return -1;
                        }else{
                       	 return 0;
                        }
                    }
                    else {
                        float val1 = (e1.getLastPrice() - e1.getPrevClose()) / e1.getPrevClose();
                        float val2 = (e2.getLastPrice() - e2.getPrevClose()) / e2.getPrevClose();
                        if(val1< val2){
                       	 return -1;
                        }else if(val1> val2){
                       	 return 1;
                        }else{
                       	 return 0;
                        }

                    }
                } 
            }
            // Same null and unpriced rules as column 1.
            case 3: {
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                	e1 = item1.history;
                	e2 = item2.history;
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    if (WatchlistPage.sortAscending) {
                        // Absolute change: last 11 on close 10 gives 1.0, which ranks ahead of
                        // last 20 on close 21 (-1.0) when sortAscending is true.
                        float val1 = e1.getLastPrice() - e1.getPrevClose();
                        float val2 = e2.getLastPrice() - e2.getPrevClose();
                        if(val1< val2){
                          	 return 1;
                           }else if(val1> val2){
                          	 return -1;
                           }else{
                          	 return 0;
                           }
                    }
                    else {
                        float val1 = e1.getLastPrice() - e1.getPrevClose();
                        float val2 = e2.getLastPrice() - e2.getPrevClose();

                        if(val1< val2){
                      	 return -1;
                       }else if(val1> val2){
                      	 return 1;
                       }else{
                      	 return 0;
                       }
                    }
                }
            }
            case 4: {
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                	e1 = item1.history;
                	e2 = item2.history;
                    // Unpriced entries still go last even though the key is volume, so a symbol
                    // with volume but no positive last price ranks after every priced one.
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    if (WatchlistPage.sortAscending) {
                    	// With sortAscending true, larger volume comes first, so 5000 sorts before
                    	// 300.
                    	float val1 = e1.getTotalVolume();
                        float val2 = e2.getTotalVolume();
                        if(val1< val2){ return 1;
                        }else if(val1> val2){return -1;
                        }else{return 0;
                        }
                    }
                    else {
                    	float val1 = e1.getTotalVolume();
                        float val2 = e2.getTotalVolume();
                        if(val1< val2){
                       	 return -1;
                        }else if(val1> val2){
                       	 return 1;
                        }else{
                       	 return 0;
                        }
                    }
                }
            }
            case 5: {
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                	e1 = item1.history;
                	e2 = item2.history;
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    // Turnover follows the same direction rule: when true, the higher turnover
                    // sorts first.
                    if (WatchlistPage.sortAscending) {
                        float val1 = e1.getTurnover();
                        float val2 = e2.getTurnover();
                        if(val1< val2){return 1;
                        }else if(val1> val2){return -1;
                        }else{return 0;
                        }
                    }
                    else {
                    	float val1 = e1.getTurnover();
                        float val2 = e2.getTurnover();
                        if(val1< val2){return -1;
                        }else if(val1> val2){return 1;
                        }else{return 0;
                        }
                    }
                }
            }
            case 6: {
                if (item1 == null && item2 == null) {
                    return 0;
                }
                else if (item1 == null) {
                    return 1;
                }
                else if (item2 == null) {
                    return -1;
                }
                else {
                    // Cost basis is looked up in the main adapter by item code; a result of 0 or
                    // below counts as no cost basis.
                    final String code1 = item1.getCode();
                    final String code2 = item2.getCode();
                    final float cost1 = activity.mainAdapter.getClosePrice(code1);
                    final float cost2 = activity.mainAdapter.getClosePrice(code2);
                    e1 = item1.history;
                    e2 = item2.history;
                    if (e1.getLastPrice() <= 0) {
                        return e2.getLastPrice() <= 0 ? 0 : 1;
                    }
                    else if (e2.getLastPrice() <= 0) {
                        return -1;
                    }
                    // -9999 stands in for entries without a cost basis
                    float val1 = -9999.0f;
                    if (cost1 > 0) {
                        // Gain as a fraction of cost: cost 8 with last 10 gives 0.25. A missing
                        // cost keeps -9999, below any real gain (always above -1 here), so with
                        // sortAscending true such rows follow all others.
                        val1 = (e1.getLastPrice() - cost1) / cost1;
                    }
                    float val2 = -9999.0f;
                    if (cost2 > 0) {
                        val2 = (e2.getLastPrice() - cost2) / cost2;
                    }
                    if (WatchlistPage.sortAscending) {
                        if(val1< val2){return 1;
                        }else if(val1> val2){return -1;
                        }else{return 0;
                        }
                    }
                    else {
                    	if(val1< val2){return -1;
                        }else if(val1> val2){return 1;
                        }else{ return 0;
                        }
                    }
                }
            }
            // Any sortColumn outside 1 to 6 treats every pair as equal.
            default: {
                return 0;
            }
        }
    }
}
