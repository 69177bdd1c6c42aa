/*
 * One row of five doubles, set directly by ThreeMainBase.createRecord in read order; the first
 * three have named getters and the last two generic ones.
 */
package com.quadetec.android.quadetec.data.finance;

public class FiveDoubleRecord extends TableRecord
{
    double value1;
    double value2;
    double value3;
    double value4;
    double value5;

    public double getForeignNet()
    {
        return value1;
    }

    public double getFundNet()
    {
        return value2;
    }

    public double getBrokerNet()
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
