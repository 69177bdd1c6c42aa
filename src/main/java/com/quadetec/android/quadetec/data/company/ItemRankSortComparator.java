/*
 * Gives ascending rank order for ListItems. Using comparisons rather than subtraction keeps
 * results correct at the int extremes, and equal ranks compare as 0.
 */
package com.quadetec.android.quadetec.data.company;

import java.util.Comparator;

class ItemRankSortComparator implements Comparator {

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
