/*
 * Rebuilds the host panel's positive and negative change lists from the profile handler's branch
 * records and stores their names in saved preference entries keyed by the current stock's code.
 * The work runs under the panel's dataLock. Each record's change is measured in thousands, and a
 * record goes only into the list that matches the sign of the first record's change. The saved
 * entry set is then rewritten, and when the first record's change is negative the panel's stock
 * click handler is called.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.quote.SignedEntry;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class CommodityDataUpdater implements Runnable {
    final CommodityDataListener host;

    CommodityDataUpdater(CommodityDataListener listener) {
        host = listener;
    }

    @Override
    public void run() {
        synchronized (host.host.dataLock) {
            List<TradeNamedRecord> stocksArray = new ArrayList<TradeNamedRecord>();
            // The records are copied into a new list, so the indexing below works on a fixed
            // snapshot.
            stocksArray = new ArrayList<TradeNamedRecord>(DataDispatcher.getProfileHandler().getBranchRecords());
            int j;
            // The lists are cleared on every pass, so each refresh starts from the current records.
            host.host.positiveList.clear();
            host.host.negativeList.clear();
            if (stocksArray.size() > 0 && (stocksArray.get(0).getValue1() - stocksArray.get(0).getValue2()) > 0) {
                host.host.positiveList.clear();
                host.host.negativeList.clear();
            } else if (stocksArray.size() > 0) {
                stocksArray.get(0).getValue1();
                stocksArray.get(0).getValue2();
            }

            for (j = 0; j < stocksArray.size(); j++) {
                // Both values are divided by 1000 and truncated before subtracting. Example: 12500
                // and 10200 give 12 and 10, a change of 2, while 10900 and 10100 both give 10, so
                // that record joins neither list.
                int current = (int) (stocksArray.get(j).getValue1() / 1000.0);
                int prev = (int) (stocksArray.get(j).getValue2() / 1000.0);
                // The first record's own change decides which list can grow: when it is positive
                // only rising records are added, when it is negative only falling ones, and when
                // it is zero neither list gets anything.
                if (((current - prev) > 0) && (stocksArray.get(0).getValue1() - stocksArray.get(0).getValue2()) > 0) {
                    host.host.positiveList.add(new SignedEntry(stocksArray.get(j).getName(), PriceFormatter.formatSigned(host.host.stockInfo, current - prev, true)));
                } else if (((current - prev) < 0) && (stocksArray.get(0).getValue1() - stocksArray.get(0).getValue2()) < 0) {
                    host.host.negativeList.add(new SignedEntry(stocksArray.get(j).getName(), PriceFormatter.formatSigned(host.host.stockInfo, current - prev, true)));
                }
            }
            // Saved entries have the form code:name:name...; the current stock's entry is replaced or added
            boolean found = false;
            Iterator<String> stocklist = PreferenceStore.getInstance(host.host.activity).getSavedEntries().iterator();
            Set<String> savelist = new HashSet<String>();
            while (stocklist.hasNext()) {
                String s = stocklist.next();
                // Every saved entry that begins with the current code is rewritten as the code
                // followed by each positive name and then each negative name, separated by colons.
                // Other entries are kept as they are, and because savelist is a set, identical
                // rewritten entries collapse into one.
                if (s.startsWith(host.host.currentStock.getCode())) {
                    s = host.host.currentStock.getCode();
                    for (int i = 0; i < host.host.positiveList.size(); i++) {
                        s = s + ":" + host.host.positiveList.get(i).getName();
                    }
                    for (int i = 0; i < host.host.negativeList.size(); i++) {
                        s = s + ":" + host.host.negativeList.get(i).getName();
                    }
                    savelist.add(s);
                    found = true;
                } else {
                    savelist.add(s);
                }
            }
            // With no matching entry, the same code-and-names string is added, so an empty record
            // list still saves the bare code.
            if (!found) {
                String s = host.host.currentStock.getCode();
                for (j = 0; j < host.host.positiveList.size(); j++) {
                    s = s + ":" + host.host.positiveList.get(j).getName();
                }
                for (j = 0; j < host.host.negativeList.size(); j++) {
                    s = s + ":" + host.host.negativeList.get(j).getName();
                }
                savelist.add(s);
            }
            PreferenceStore.getInstance(host.host.activity).saveEntries(savelist);
            // The stock click handler runs only when the first record's change is negative, and it
            // runs while the lock is still held.
            if (stocksArray.size() > 0 && (stocksArray.get(0).getValue1() - stocksArray.get(0).getValue2()) < 0.0) {
                host.host.handleStockClick();
            }
        }
    }
}
