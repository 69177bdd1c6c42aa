package com.quadetec.android.quadetec.data.finance;

/**
 * Dividend/split table named stock_dividend with record length 12. It reports neither local nor
 * remote.
 */
public class StockDividend extends DividendSplitTable
{
    StockDividend()
    {
    }

    @Override
    String getTableName()
    {
        return "stock_dividend";
    }

    @Override
    int getRecordLength()
    {
        return 12;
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
