/*
 * Orders condition maps by their "tol" value in ascending order; both arguments must be HashMaps
 * with an Integer under "tol".
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import java.util.Comparator;
import java.util.HashMap;

class TolComparator implements Comparator {
    final CandlestickPanel panel;

    TolComparator(CandlestickPanel panel) {
        this.panel = panel;
    }

    public int compare(Object first, Object second) {
        return compareTolerance((HashMap) first, (HashMap) second);
    }

    public int compareTolerance(HashMap first, HashMap second) {
        // E.g. tolerances 3 and 7 give -4, which puts the entry with 3 first.
        return ((Integer) first.get("tol")).intValue() - ((Integer) second.get("tol")).intValue();
    }
}
