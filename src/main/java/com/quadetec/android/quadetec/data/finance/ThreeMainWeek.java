/*
 * Weekly three-main table. It is named three_main_week, takes its record length from
 * QuoteCache.computeWeekBars, and uses period code 'W', which ThreeMainBase.encode sends as 0x57.
 * It is the only three-main class whose usesCache returns true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.cache.QuoteCache;

public class ThreeMainWeek extends ThreeMainBase
{
    ThreeMainWeek()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.ThreeMain_Week;
    }

    @Override
    String getTableName()
    {
        return "three_main_week";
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
