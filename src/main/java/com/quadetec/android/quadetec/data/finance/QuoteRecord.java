package com.quadetec.android.quadetec.data.finance;

/**
 * A dated value built by the pages (a year's sum of US dividends): the key and the value are set
 * by the caller.
 */
public class QuoteRecord extends TableRecord {
    private float value;

    public void setSequence(int sequence) {
        this.sequence = (short) sequence;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
