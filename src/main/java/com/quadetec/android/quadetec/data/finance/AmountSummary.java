package com.quadetec.android.quadetec.data.finance;

/**
 * One day of an institution's futures trades: four amounts.
 */
public class AmountSummary extends TableRecord {
    float first;
    float second;
    float third;
    float fourth;

    /** Long contracts. */
    public float getBuyVolume() {
        return first;
    }

    /** Short contracts. */
    public float getSellVolume() {
        return second;
    }

    /** Amount of the long contracts. */
    public float getBuyAmount() {
        return third;
    }

    /** Amount of the short contracts. */
    public float getSellAmount() {
        return fourth;
    }
}
