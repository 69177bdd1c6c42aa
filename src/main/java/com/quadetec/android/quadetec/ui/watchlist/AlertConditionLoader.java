/*
 * Builds a map of four alert flags for each watchlist symbol, stores it in the view's alertMap,
 * and then asks the view to refresh. A symbol's buy flags are set only when three things hold: the
 * condition store has a long or short condition for it, the sorter's filter yields at least one
 * entry, and Client is enabled. Its sell flags are always false. The whole pass runs while holding
 * the lock on the view's symbol list. If the loop finishes without an early return, busy is
 * cleared after the lock is released.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AlertConditionLoader implements Runnable {
    AlertConditionLoader(WatchlistView view) {
    	loader = view;
    }
    final WatchlistView loader;



    @Override
    public void run() {
        // Any code that synchronizes on the same list waits until the whole pass, including
        // refresh(), is done.
        synchronized (loader.symbols) {
            for (int i = 0; i < loader.symbols.size(); ++i) {
            	HashMap<String, Boolean> m;
            	// A fresh map per symbol, so the maps stored in alertMap are never shared between
            	// symbols.
            	m = new HashMap<String, Boolean>();
                final String symbol = (String) loader.symbols.get(i);
                final StockEntry si = (StockEntry) PortfolioManager.itemCache.get(symbol);
                // A symbol missing from itemCache ends run entirely, so later symbols, refresh()
                // and the busy reset are all skipped.
                if (si == null) {
                    return;
                }
                final Commodity info = Commodity.cacheHolder.get(symbol);
                final QuoteData lastQuate = si.quote;
                final boolean hasLong;
                final Cursor cursor = loader.conditionDb.query("WatchListNotifyCondition_long", symbol);
                // moveToFirst is true only if the query returned at least one row, so hasLong
                // means a long condition exists for this symbol; the cursor is closed straight
                // after.
                if (cursor.moveToFirst()) {
                    hasLong = true;
                }
                else {
                    hasLong = false;
                }
                cursor.close();
                final boolean hasShort;
                final Cursor cursor2 = loader.conditionDb.query("WatchListNotifyCondition_short", symbol);
                if (cursor2.moveToFirst()) {
                    hasShort = true;
                }
                else {
                    hasShort = false;
                }
                cursor2.close();
                final List<String> types = si.sector.getCodes();
                // Flags are computed and stored only in the trading-system UI outside trend mode;
                // otherwise the symbol's existing alertMap entry, if any, is left as it was.
                if (Quadetec.isTradingSystemUi() && !Quadetec.isTrend()) {
                    loader.sorter.apply(types, true);
                    final int index = types.size() - 1;
                    loader.sorter.apply(types, true);
                    final ArrayList<String> derinews = loader.sorter.filter(index);
                    boolean buyStrategyAlert;
                    boolean buyStrategyAlert2;
                    // Example: a stored long condition with an empty filter result still gives
                    // buyStrategyAlert false.
                    if (hasLong && !derinews.isEmpty()) {
                        buyStrategyAlert = true;
                    }
                    else {
                        buyStrategyAlert = false;
                    }
                    if (hasShort && !derinews.isEmpty()) {
                        buyStrategyAlert2 = true;
                    }
                    else {
                        buyStrategyAlert2 = false;
                    }

                    // A disabled Client forces both buy flags off, whatever the conditions and
                    // filter gave.
                    if (!Client.isEnabled()) {
                        buyStrategyAlert = false;
                    }
                    m.put("isSellStrategyAlert", false);
                    m.put("isBuyStrategyAlert", buyStrategyAlert);
                    if (!Client.isEnabled()) {
                        buyStrategyAlert2 = false;
                    }
                    m.put("isSellStrategyAlert2", false);
                    m.put("isBuyStrategyAlert2", buyStrategyAlert2);
                    loader.alertMap.put(symbol, m);
                }
            }
            // refresh() is called while the lock on symbols is still held.
            loader.refresh();
        }
        loader.busy = false;
    }
}
