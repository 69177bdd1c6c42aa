/*
 * Orders TradeRecord objects by getPrice from lowest to highest. Each price is boxed and compared
 * with Double.compareTo, so NaN sorts after every number and -0.0 sorts before 0.0.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class AscendingValueComparator implements Comparator {
    final StockManageView_details_performanceV2 owner;

    AscendingValueComparator(StockManageView_details_performanceV2 owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The raw Comparator accepts Object, so an element that is not a TradeRecord throws
        // ClassCastException here.
        return compareByValue((TradeRecord)lhs, (TradeRecord)rhs);
    }

    public int compareByValue(TradeRecord a, TradeRecord b) {
        return Double.valueOf(a.getPrice()).compareTo(Double.valueOf(b.getPrice()));
    }
}
