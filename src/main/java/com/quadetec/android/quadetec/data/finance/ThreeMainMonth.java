/*
 * Monthly three-main table. It is named three_main_month, takes its record length from
 * QuoteCache.computeMonthBars, and uses period code 'M', which ThreeMainBase.encode sends as 0x4D.
 * usesCache is false, since only the weekly class returns true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.cache.QuoteCache;

public class ThreeMainMonth extends ThreeMainBase
{
    ThreeMainMonth()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.ThreeMain_Month;
    }

    @Override
    String getTableName()
    {
        return "three_main_month";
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
