package com.quadetec.android.quadetec.data.finance;

/**
 * Dividend/split table named stock_split with record length 1. It reports neither local nor
 * remote.
 */
public class StockSplit extends DividendSplitTable
{
    StockSplit()
    {
    }

    @Override
    String getTableName()
    {
        return "stock_split";
    }

    @Override
    int getRecordLength()
    {
        return 1;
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
