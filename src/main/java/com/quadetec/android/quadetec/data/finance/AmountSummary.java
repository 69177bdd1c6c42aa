package com.quadetec.android.quadetec.data.finance;

/**
 * One day of an institution's futures trades: four amounts.
 */
public class AmountSummary extends TableRecord {
    float first;
    float second;
    float third;
    float fourth;
}
