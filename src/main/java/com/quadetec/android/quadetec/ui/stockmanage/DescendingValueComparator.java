/*
 * Orders TradeRecord objects by getPrice from highest to lowest. compareByValue hands b's price to
 * Double.compareTo before a's, which reverses the ascending order, so NaN prices come first.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class DescendingValueComparator implements Comparator {
    final StockManageView_details_performanceV2 owner;

    DescendingValueComparator(StockManageView_details_performanceV2 owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByValue((TradeRecord)lhs, (TradeRecord)rhs);
    }

    public int compareByValue(TradeRecord a, TradeRecord b) {
        // For a at 5.0 and b at 7.0 this compares 7.0 against 5.0 and gets a positive result, so
        // the 7.0 record sorts first.
        return Double.valueOf(b.getPrice()).compareTo(Double.valueOf(a.getPrice()));
    }
}
