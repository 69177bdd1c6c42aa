/*
 * Sets up a DividendSplitTable for "cash_dividend" with a record length of 12, no slot, and both
 * local and remote flags false.
 */
package com.quadetec.android.quadetec.data.finance;

public class CashDividend extends DividendSplitTable
{

	CashDividend()
	{
	}

	@Override
	String getTableName()
	{
		return "cash_dividend";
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
