/*
 * Wraps one double read from the stream by readValue; getValue returns 0.0 until readValue has
 * been called.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
 * 単一値
 */
class SingleValue {
    private double value;

    public double getValue() {
        double d = value;
        return d;
    }

    SingleValue() {
    }

    void readValue(BitReader bitReader) {
        double db = bitReader.readDouble();
        this.value = db;
        return;
    }
}
