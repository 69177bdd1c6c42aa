package com.quadetec.android.quadetec.data.finance;

/**
 * Three-main record of five doubles, set in wire order by ThreeMainBase.createRecord.
 */
public class FiveDoubleRecord extends TableRecord
{
    double value1;
    double value2;
    double value3;
    double value4;
    double value5;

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

    public double getValue5()
    {
        return value5;
    }
}
