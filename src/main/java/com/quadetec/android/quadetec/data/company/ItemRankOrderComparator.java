/*
 * Sorts ListItems by rank from lowest to highest. Equal ranks give 0, and any argument that is not
 * a ListItem throws ClassCastException at the cast.
 */
package com.quadetec.android.quadetec.data.company;

import java.util.Comparator;

class ItemRankOrderComparator implements Comparator {

    @Override
    public int compare(Object objA, Object objB) {
        return compareRank((ListItem) objA, (ListItem) objB);
    }

    public int compareRank(ListItem listItemA, ListItem listItemB) {
        if (listItemA.getRank() < listItemB.getRank()) {
            return -1;
        } else if (listItemA.getRank() > listItemB.getRank()) {
            return 1;
        }
        return 0;
    }
}
