/*
 * Trade-history variant with kind code 0 whose periods are the six DayOffset values. getPeriodCode
 * maps each value to its ordinal, so it expects DayOffset objects and throws ClassCastException
 * for any other type.
 */
package com.quadetec.android.quadetec.data.finance;

class OneDayTrades extends TradeHistory
{
    OneDayTrades()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.ONE_DAY_TRADES;
    }

    @Override
    int getKindCode()
    {
        return 0;
    }

    @Override
    int getPeriodCode(Object obj)
    {
        return ((DayOffset)obj).index();
    }

    @Override
    Object[] getPeriods()
    {
        return DayOffset.values();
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
}
