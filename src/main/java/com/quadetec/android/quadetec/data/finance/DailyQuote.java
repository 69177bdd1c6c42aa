package com.quadetec.android.quadetec.data.finance;

/**
 * One day of margin trading, seven values in wire order: the margin balance, its change, the
 * short balance, its change, the offset, the margin limit and the short limit.
 */
public class DailyQuote extends TableRecord {
    float value1;
    float value2;
    float value3;
    float value4;
    float value5;
    float value6;
    float value7;

    /** The margin balance. */
    public float getPrice() {
        return value1;
    }

    /** The day's change of the margin balance. */
    public float getChange() {
        return value2;
    }

    /** The short balance. */
    public float getVolume() {
        return value3;
    }

    /** The day's change of the short balance. */
    public float getNetChange() {
        return value4;
    }

    /** Margin and short offset against each other. */
    public float getValue() {
        return value5;
    }

    /** The margin limit. */
    public float getAmount() {
        return value6;
    }

    /** The short limit (the seventh value). */
    public float getValue7() {
        return value7;
    }

    /** The margin balance before the day. */
    public float getBase() {
        return value1 - value2;
    }

    /** The short balance before the day. */
    public float getAltBase() {
        return value3 - value4;
    }

    /** The margin balance's change as a fraction of the balance before the day. */
    public float getPercent() {
        float base = getBase();
        return base == 0 ? 0 : value2 / base;
    }

    /** The short balance's change as a fraction of the balance before the day. */
    public float getNetChangeRate() {
        float base = getAltBase();
        return base == 0 ? 0 : value4 / base;
    }

    /** The share of the margin limit in use. */
    public float getFirstRate() {
        return value6 == 0 ? 0 : value1 / value6;
    }

    /** The share of the short limit (the seventh value) in use. */
    public float getSecondRate() {
        return value7 == 0 ? 0 : value3 / value7;
    }

    /** Short balance to margin balance. */
    public float getRate() {
        return value1 == 0 ? 0 : value3 / value1;
    }
}
