/*
 * Weekly margin-trade table. It stores into margin_trade_week, takes its record length from
 * QuoteCache.computeWeekBars, and supplies 'W' as the period code that
 * PeriodicMarginTradeBase.encode sends. It is the only margin subclass for which usesCache returns
 * true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.cache.QuoteCache;

public class MarginTradeWeek extends PeriodicMarginTradeBase
{
    MarginTradeWeek()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.MARGIN_TRADE_WEEK;
    }

    @Override
    String getTableName()
    {
        return "margin_trade_week";
    }

    @Override
    int getRecordLength()
    {
        return QuoteCache.computeWeekBars();
    }

    @Override
    char getPeriodCode()
    {
        return 'W';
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
