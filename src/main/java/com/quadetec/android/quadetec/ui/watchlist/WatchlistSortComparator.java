/*
 * Sorts stock codes for the watchlist using the static WatchlistPage.sortColumn and sortAscending,
 * looking up each code in PortfolioManager.itemCache. For columns 1 to 6, codes with no cache
 * entry go last, then codes with no positive last price, in either direction. Priced rows are then
 * ordered by last price, fractional change, absolute change, total volume, amount, or change
 * against a close price from the main adapter. Any other sortColumn value makes every pair compare
 * as equal.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import java.util.Comparator;

class WatchlistSortComparator implements Comparator {
    WatchlistSortComparator(WatchlistPage owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Elements must be String stock codes; any other type fails the cast.
        return compareByField((String) obj1, (String) obj2);
    }

    public int compareByField(String stockCode1, String stockCode2) {
        int result = 0;
        
        com.quadetec.android.quadetec.data.company.StockEntry stock1 = 
            (com.quadetec.android.quadetec.data.company.StockEntry) 
            com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode1);
        
        com.quadetec.android.quadetec.data.company.StockEntry stock2 = 
            (com.quadetec.android.quadetec.data.company.StockEntry) 
            com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode2);
        
        // Both statics are read on every comparison, so they must stay unchanged for the length of
        // one sort or the order becomes inconsistent.
        switch (WatchlistPage.sortColumn) {
            case 1:
                // Missing entries sort last whatever the direction: a null stock1 against a cached
                // stock2 gives 1, and two nulls give 0.
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    // A row with no positive last price sorts after a priced row whichever
                    // direction is chosen. If both are unpriced, they compare as equal.
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        float price1 = quote1.getLastPrice();
                        float price2 = quote2.getLastPrice();
                        
                        // Descending flips the signs: prices 10 and 12 give 1, putting the 12 row
                        // first, while ascending gives -1 and puts the 10 row first.
                        if (!WatchlistPage.sortAscending) {
                            if (price1 < price2) {
                                result = 1;
                            } else if (price1 > price2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (price1 < price2) {
                            result = -1;
                        } else if (price1 > price2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
                
            // Column 2 orders by change relative to the previous close, with the same rules for
            // missing and unpriced rows.
            case 2:
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        // The change is a fraction, not a percent: last 105 with previous close
                        // 100 gives 0.05. Only the last price was checked above, so a zero
                        // previous close gives infinity or NaN here. NaN fails both tests below
                        // and so compares equal to any value.
                        float percentChange1 = (quote1.getLastPrice() - quote1.getPrevClose()) / quote1.getPrevClose();
                        float percentChange2 = (quote2.getLastPrice() - quote2.getPrevClose()) / quote2.getPrevClose();
                        
                        if (!WatchlistPage.sortAscending) {
                            if (percentChange1 < percentChange2) {
                                result = 1;
                            } else if (percentChange1 > percentChange2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (percentChange1 < percentChange2) {
                            result = -1;
                        } else if (percentChange1 > percentChange2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
                
            // Column 3 orders by absolute change from the previous close.
            case 3:
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        // For example, last 105 with previous close 100 gives 5.0.
                        float change1 = quote1.getLastPrice() - quote1.getPrevClose();
                        float change2 = quote2.getLastPrice() - quote2.getPrevClose();
                        
                        if (!WatchlistPage.sortAscending) {
                            if (change1 < change2) {
                                result = 1;
                            } else if (change1 > change2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (change1 < change2) {
                            result = -1;
                        } else if (change1 > change2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
                
            // Column 4 orders by total volume; a stock with volume but no positive last price
            // still goes last.
            case 4:
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        // Values are held as float, so two very large volumes that differ only in
                        // their low digits can compare as equal.
                        float volume1 = quote1.getTotalVolume();
                        float volume2 = quote2.getTotalVolume();
                        
                        if (!WatchlistPage.sortAscending) {
                            if (volume1 < volume2) {
                                result = 1;
                            } else if (volume1 > volume2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (volume1 < volume2) {
                            result = -1;
                        } else if (volume1 > volume2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
                
            // Column 5 orders by amount, compared the same way as volume.
            case 5:
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        // Amounts are held as float, so very large values that differ slightly can
                        // compare as equal.
                        float amount1 = quote1.getAmount();
                        float amount2 = quote2.getAmount();
                        
                        if (!WatchlistPage.sortAscending) {
                            if (amount1 < amount2) {
                                result = 1;
                            } else if (amount1 > amount2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (amount1 < amount2) {
                            result = -1;
                        } else if (amount1 > amount2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
                
            // Column 6 measures change against the close price the main adapter reports for each
            // code, not against the quote's previous close.
            case 6:
                if (stock1 == null && stock2 == null) {
                    result = 0;
                } else if (stock1 == null) {
                    result = 1;
                } else if (stock2 == null) {
                    result = -1;
                } else {
                    String code1 = stock1.getCode();
                    String code2 = stock2.getCode();
                    // Looked up through owner.mainAdapter, so the page's main adapter must exist
                    // before this column is sorted.
                    float ref1 = owner.mainAdapter.getClosePrice(code1);
                    float ref2 = owner.mainAdapter.getClosePrice(code2);
                    
                    com.quadetec.android.quadetec.data.tick.QuoteData quote1 = stock1.history;
                    com.quadetec.android.quadetec.data.tick.QuoteData quote2 = stock2.history;
                    
                    if (quote1.getLastPrice() <= 0.0F) {
                        result = quote2.getLastPrice() <= 0.0F ? 0 : 1;
                    } else if (quote2.getLastPrice() <= 0.0F) {
                        result = -1;
                    } else {
                        // -9999 marks a reference of zero or below and puts the row at the low end
                        // of the priced rows: last in descending order, first in ascending order.
                        // Unpriced rows still go after it.
                        float netChange1 = -9999.0F;
                        float netChange2 = -9999.0F;
                        
                        if (ref1 > 0.0F) {
                            // For example, last 52 with reference 50 gives (52 − 50) / 50 = 0.04.
                            netChange1 = (quote1.getLastPrice() - ref1) / ref1;
                        }
                        if (ref2 > 0.0F) {
                            netChange2 = (quote2.getLastPrice() - ref2) / ref2;
                        }
                        
                        if (!WatchlistPage.sortAscending) {
                            if (netChange1 < netChange2) {
                                result = 1;
                            } else if (netChange1 > netChange2) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else if (netChange1 < netChange2) {
                            result = -1;
                        } else if (netChange1 > netChange2) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                break;
        }
        
        // Stays 0 when sortColumn matches no case.
        return result;
    }

    final WatchlistPage owner;
}
