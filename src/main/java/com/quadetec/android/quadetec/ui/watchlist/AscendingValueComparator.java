/*
 * Orders TradeRecord objects by price from lowest to highest, wrapping each price in a Double and
 * using its compareTo.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import java.util.Comparator;

class AscendingValueComparator implements Comparator {
    AscendingValueComparator(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    private final Q98_ActionPlan_Trade trade;

    public int compare(Object o1, Object o2) {
        return compareByValueAsc((TradeRecord) o1, (TradeRecord) o2);
    }

    /**
     * Example: prices 12.5 and 9.0 give a positive result, so the 9.0 record sorts first.
     */
    public int compareByValueAsc(TradeRecord o1, TradeRecord o2) {
        return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
    }
}
