package com.quadetec.android.quadetec.data.finance;

/**
 * One period of a financial statement: its packed date and its items in wire order.
 */
public interface StatementRecord {
    /** The packed date of the period: (year-1960)<<9 | month<<5 | day. */
    int getPeriod();

    int getValueCount();

    float getValue(int item);
}
