/*
 * Comparator that casts both arguments to String and orders them with String.compareTo, which is
 * case-sensitive and compares UTF-16 code units; a non-String argument throws ClassCastException.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import java.util.Comparator;

class NameComparator implements Comparator {
    final SortedSymbolsListener owner;

    NameComparator(SortedSymbolsListener listener) {
        this.owner = listener;
    }

    public int compare(Object first, Object second) {
        return this.compareNames((String)first, (String)second);
    }

    public int compareNames(String first, String second) {
        return first.compareTo(second);
    }
}
