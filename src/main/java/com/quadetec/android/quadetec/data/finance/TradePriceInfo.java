/*
 * TableRecord holding a single float exposed through getValue.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradePriceInfo extends TableRecord {
    float value;

    public TradePriceInfo() {
    }

    public float getValue() {
        return value;
    }
}
