package com.quadetec.android.quadetec.data.finance;

/**
 * One weekly or monthly margin-trade record, filled field by field in wire order by
 * PeriodicMarginTradeBase.createRecord.
 */
public class MarginTradeRow extends TableRecord
{
    double value1;
    double value2;
    double value3;
    double value4;
    double value5;
    double value6;
    double value7;
    double value8;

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

    public double getValue6()
    {
        return value6;
    }

    public double getValue7()
    {
        return value7;
    }
}
