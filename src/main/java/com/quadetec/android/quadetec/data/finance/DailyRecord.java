package com.quadetec.android.quadetec.data.finance;

/**
 * One day of an institution's trades: bought, sold and net.
 */
public class DailyRecord extends TableRecord {
    float buy;
    float sell;
    float net;

    public float getBuyAmount() {
        return buy;
    }

    public float getSellAmount() {
        return sell;
    }

    /** The net amount: bought less sold. */
    public float getAmount() {
        return net;
    }
}
