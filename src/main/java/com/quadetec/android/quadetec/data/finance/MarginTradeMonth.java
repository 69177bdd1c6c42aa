/*
 * Monthly margin-trade table. It stores into margin_trade_month, takes its record length from
 * QuoteCache.computeMonthBars, and supplies 'M' as the period code that
 * PeriodicMarginTradeBase.encode sends. usesCache is false here, because only the weekly class
 * returns true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.cache.QuoteCache;

public class MarginTradeMonth extends PeriodicMarginTradeBase
{
    MarginTradeMonth()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.MARGIN_TRADE_MONTH;
    }

    @Override
    String getTableName()
    {
        return "margin_trade_month";
    }

    @Override
    int getRecordLength()
    {
        return QuoteCache.computeMonthBars();
    }

    @Override
    char getPeriodCode()
    {
        return 'M';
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
