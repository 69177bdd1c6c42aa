/*
 * Orders ListItems by ascending rank and returns 0 on equal ranks. Comparing with < and > instead
 * of subtracting cannot overflow, even for Integer.MIN_VALUE against 1.
 */
package com.quadetec.android.quadetec.data.company;

import java.util.Comparator;

class ItemRankComparator implements Comparator {

    @Override
    public int compare(Object objA, Object objB) {
        return compareRank((ListItem) objA, (ListItem) objB);
    }

    public int compareRank(ListItem itemA, ListItem itemB) {
        if (itemA.getRank() < itemB.getRank()) {
            return -1;
        } else if (itemA.getRank() > itemB.getRank()) {
            return 1;
        }
        return 0;
    }
}
