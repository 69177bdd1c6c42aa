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

    public double getVolume()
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

    /** The margin balance before the period (value1 is the balance, value2 its change). */
    public double getBase()
    {
        return value1 - value2;
    }

    /** The short balance before the period (value3 is the balance, value4 its change). */
    public double getAltBase()
    {
        return value3 - value4;
    }

    /** The margin balance's change as a fraction of the balance before the period. */
    public double getPercent()
    {
        double base = getBase();
        return base == 0 ? 0 : value2 / base;
    }

    /** Short balance to margin balance. */
    public double getRate()
    {
        return value1 == 0 ? 0 : value3 / value1;
    }
}
