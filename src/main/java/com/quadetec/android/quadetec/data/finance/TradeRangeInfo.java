/*
 * TableRecord holding a low and a high float, read through getLow and getHigh.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradeRangeInfo extends TableRecord {
    float low;
    float high;

    public TradeRangeInfo() {
    }

    public float getLow() {
        return low;
    }

    public float getHigh() {
        return high;
    }
}
