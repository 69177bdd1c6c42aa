/*
 * Configures a holding table named "board_pledge", with type char 'P' and no slot, and both its
 * local and remote flags true. It decodes each record as a pair of floats. dispatchRequest wipes
 * this table's stored rows for one stock.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

import java.util.List;

public class BoardPledge extends BoardHoldingBase
{

	BoardPledge()
	{
		super();
	}

	@Override
	DataType getType()
	{
		return DataType.BOARD_PLEDGE;
	}

	@Override
	String getTableName()
	{
		return "board_pledge";
	}

	@Override
	char getTypeChar()
	{
		return 'P';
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
		return true;
	}

	public void dispatchRequest(StockEntry entry)
	{
		// The loader is opened on the shared BarSeries database for the stock's detail series,
		// using this table's local flag. deleteWhere is given a null condition, and the loader is
		// closed after it.
		BarSeries tableregistry = entry.detail;
		TableLoader tableloader = new TableLoader(BarSeries.database, tableregistry, isLocal());
		TableLoader tableloader1 = tableloader;
		String s = getTableName();
		tableloader1.deleteWhere(s, null);
		tableloader.close();
	}

	public List getRecordList()
	{
		return entries;
	}

	@Override
	TableRecord createRecord(BitReader bitreader)
	{
		// The read order matters: the first float becomes low and the second becomes high, so
		// swapping the calls would swap the range bounds.
		TradeRangeInfo activityHolder = new TradeRangeInfo();
		float f = bitreader.readFloat();
		activityHolder.low = (f);
		float f1 = bitreader.readFloat();
		activityHolder.high = (f1);
		return activityHolder;
	}
}
