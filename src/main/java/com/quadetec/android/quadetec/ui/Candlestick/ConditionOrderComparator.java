package com.quadetec.android.quadetec.ui.Candlestick;

import java.util.Comparator;

/**
 * Orders conditions by criterion id, the order the encoded string and the adapter rows share.
 */
class ConditionOrderComparator implements Comparator<Condition> {
    final AdvancedConditionActivity activity;

    ConditionOrderComparator(AdvancedConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Condition left, Condition right) {
        return left.getId() < right.getId() ? -1 : (left.getId() == right.getId() ? 0 : 1);
    }
}
