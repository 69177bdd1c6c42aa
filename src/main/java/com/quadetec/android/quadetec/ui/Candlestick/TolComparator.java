package com.quadetec.android.quadetec.ui.Candlestick;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorts condition maps ascending by their Integer "tol" entry.
 */
class TolComparator implements Comparator {
    final CandlestickPanel panel;

    TolComparator(CandlestickPanel paramCandlestickPanel) {
        this.panel = paramCandlestickPanel;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareTolerance((HashMap) paramObject1, (HashMap) paramObject2);
    }

    public int compareTolerance(HashMap paramHashMap1, HashMap paramHashMap2) {
        // For example, tolerances 3 and 7 give -4, so 3 sorts first.
        return ((Integer) paramHashMap1.get("tol")).intValue() - ((Integer) paramHashMap2.get("tol")).intValue();
    }
}
