/*
 * Sets up the "combineBalance" statement table, with period 2, record length 12, type char 'R', 16
 * fields, and both local and remote flags true. Its slot comes from the position of CombineBalance
 * in ReportKind. Each record is decoded as 16 consecutive floats into a CombinedPriceRecord, and
 * getRecords returns the inherited entries list directly.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

import java.util.List;

public class CombineBalanceSheet extends FinanceStatementTable
{

	public List getRecords()
	{
		return entries;
	}

	CombineBalanceSheet()
	{
		super();
	}

	@Override
	DataType getType()
	{
		return DataType.COMBINE_BALANCE_SHEET;
	}

	@Override
	String getTableName()
	{
		return "combineBalance";
	}

	@Override
	int getPeriod()
	{
		return 2;
	}

	@Override
	int getRecordLength()
	{
		return 12;
	}

	@Override
	char getTypeChar()
	{
		return 'R';
	}

	@Override
	int getFieldCount()
	{
		return 16;
	}

	@Override
	int getSlot()
	{
		// The slot is the ordinal of CombineBalance, which is 1 because None comes first.
		// Reordering ReportKind would change the slot.
		return ReportKind.CombineBalance.ordinal();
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

	@Override
	TableRecord createRecord(BitReader bitreader)
	{
		// The Nth float read goes to amountN, giving 16 reads to match getFieldCount. Adding or
		// removing a read without updating that count would misalign every later record.
		CombinedPriceRecord record = new CombinedPriceRecord();
		float f = bitreader.readFloat();
		record.amount1 = (f);
		float f1 = bitreader.readFloat();
		record.amount2 = (f1);
		float f2 = bitreader.readFloat();
		record.amount3 = (f2);
		float f3 = bitreader.readFloat();
		record.amount4 = (f3);
		float f4 = bitreader.readFloat();
		record.amount5 = (f4);
		float f5 = bitreader.readFloat();
		record.amount6 = (f5);
		float f6 = bitreader.readFloat();
		record.amount7 = (f6);
		float f7 = bitreader.readFloat();
		record.amount8 = (f7);
		float f8 = bitreader.readFloat();
		record.amount9 = (f8);
		float f9 = bitreader.readFloat();
		record.amount10 = (f9);
		float f10 = bitreader.readFloat();
		record.amount11 = (f10);
		float f11 = bitreader.readFloat();
		record.amount12 = (f11);
		float f12 = bitreader.readFloat();
		record.amount13 = (f12);
		float f13 = bitreader.readFloat();
		record.amount14 = (f13);
		float f14 = bitreader.readFloat();
		record.amount15 = (f14);
		float f15 = bitreader.readFloat();
		record.amount16 = (f15);
		return record;
	}
}
