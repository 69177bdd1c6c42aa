/*
 * Describes the ex_dividend table with type code 3 and isLocal true. dispatchRequest opens a
 * TableLoader for the stock's BarSeries, deletes from this table with a null condition, and closes
 * the loader.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;

/**
 * 建表 除权日
 */
public class ExDividend extends ExRightsBase
{
    ExDividend() { }

    @Override
    DataType getType()
    {
        return DataType.EX_DIVIDEND_DATES;
    }

    @Override
    String getTableName()
    {
        return "ex_dividend";
    }

    @Override
    int getTypeCode()
    {
        return 3;
    }

    @Override
    int getSlot()
    {
        return -1;
    }

    @Override
    boolean isLocal()
    {
        return true;
    }

    @Override
    boolean isRemote()
    {
        return false;
    }
    
    public void dispatchRequest(StockEntry stock) {
		BarSeries registry = stock.detail;
		TableLoader loader = new TableLoader(BarSeries.database, registry,
				this.isLocal());
		loader.deleteWhere(this.getTableName(), null);
		loader.close();
	}
}
