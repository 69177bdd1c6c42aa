/*
 * Holds four doubles that readFields fills from a BitReader in field order, value1 first. The
 * getters return them unchanged, and all four are 0.0 before the first read.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class DoubleQuad
{
    private double value1;
    private double value2;
    private double value3;
    private double value4;

    DoubleQuad()
    {
    }

    public double getValue1()
    {
        return value1;
    }

    public double getValue2()
    {
        return value2;
    }

    public double getValue3()
    {
        return value3;
    }

    public double getValue4()
    {
        return value4;
    }

    /**
     * Each call consumes the next double, so reordering these lines swaps the values.
     */
    void readFields(BitReader reader)
    {
        value1 = reader.readDouble();
        value2 = reader.readDouble();
        value3 = reader.readDouble();
        value4 = reader.readDouble();
    }
}
