/*
 * Tax-credit table on ExDividendBase with type code 5, whose stored value is one double returned
 * by getRate. readFields keeps that double and readExtra only steps past it, so both must read the
 * same layout. reset zeroes index and value after the base reset.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class TaxCredit extends ExDividendBase
{
    private int index;
    private double value;

    TaxCredit()
    {
    }

    public double getRate()
    {
        return value;
    }

    @Override
    DataType getType()
    {
        return DataType.TAX_CREDIT_NEW;
    }

    @Override
    String getTableName()
    {
        return "tax_new";
    }

    @Override
    int getTypeCode()
    {
        return 5;
    }

    @Override
    int getSlot()
    {
        return -1;
    }

    @Override
    boolean isLocal()
    {
        return false;
    }

    @Override
    boolean isRemote()
    {
        return false;
    }

    @Override
    void reset()
    {
        super.reset();
        index = 0;
        value = 0.0D;
    }

    @Override
    void readFields(BitReader reader)
    {
        value = reader.readDouble();
    }

    @Override
    void readExtra(BitReader reader)
    {
        reader.readDouble();
    }
}
