/*
 * Filled by the section-3 quote parser (high, low, open, close); only high and low can be read
 * outside the package.
 */
package com.quadetec.android.quadetec.data.tick;

/**
 * Values read from quote section 3.
 */
public class IndexValues {
    float high;
    float low;
    
    float open;
    float close;
    float impliedVolatility;
    float delta;
    float leverage;
    float premium;
    
    public float getHigh() {
        return high;
    }
    public float getLow() {
        return low;
    }
}
