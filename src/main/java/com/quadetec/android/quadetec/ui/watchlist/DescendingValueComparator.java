/*
 * Orders TradeRecord objects by price from highest to lowest by swapping the operands of a Double
 * comparison.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import java.util.Comparator;

class DescendingValueComparator implements Comparator {

    DescendingValueComparator(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    private final Q98_ActionPlan_Trade trade;

    public int compare(Object o1, Object o2) {
        return compareByValueDesc((TradeRecord) o1, (TradeRecord) o2);
    }

    /**
     * Example: o1 = 9.0 and o2 = 12.5 compare as 12.5 against 9.0, which gives a positive result,
     * so the 12.5 record sorts first.
     */
    public int compareByValueDesc(TradeRecord o1, TradeRecord o2) {
        return Double.valueOf(o2.getPrice()).compareTo(Double.valueOf(o1.getPrice()));
    }
}
