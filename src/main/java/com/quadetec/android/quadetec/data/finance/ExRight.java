/*
 * Describes the ex_right table with type code 2 and isLocal true. dispatchRequest opens a
 * TableLoader for the stock's BarSeries, deletes from this table with a null condition, and closes
 * the loader.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;

/**
 * 建表 除权日
 */
public class ExRight extends ExRightsBase
{
    ExRight() { }

    @Override
    DataType getType()
    {
        return DataType.EX_RIGHT_DATES;
    }

    @Override
    String getTableName()
    {
        return "ex_right";
    }

    @Override
    int getTypeCode()
    {
        return 2;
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
