/*
 * Configures the combineIncome table for FinanceStatementTable: period code 3, record length 9,
 * type 'R', 21 fields, no slot, and isLocal and isRemote false. createRecord decodes each record
 * as 21 floats into an AccIncomeRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class CombineIncomeStatement extends FinanceStatementTable
{

	CombineIncomeStatement()
	{
		super();
	}

	@Override
	DataType getType()
	{
		return DataType.COMBINE_INCOME_STATEMENT;
	}

	@Override
	String getTableName()
	{
		return "combineIncome";
	}

	@Override
	int getPeriod()
	{
		// Period code 3, the same as IncomeStatement and AccIncomeStatementCn.
		return 3;
	}

	@Override
	int getRecordLength()
	{
		return 9;
	}

	@Override
	char getTypeChar()
	{
		return 'R';
	}

	@Override
	int getFieldCount()
	{
		// Kept equal to the 21 reads in createRecord; IncomeStatement also reads 21 fields.
		return 21;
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

	@Override
	TableRecord createRecord(BitReader bitreader)
	{
		// Reads floats in stream order into amount1 to amount21, one read per field, so each read
		// advances the reader past one value.
		AccIncomeRecord record = new AccIncomeRecord();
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
		float f16 = bitreader.readFloat();
		record.amount17 = (f16);
		float f17 = bitreader.readFloat();
		record.amount18 = (f17);
		float f18 = bitreader.readFloat();
		record.amount19 = (f18);
		float f19 = bitreader.readFloat();
		record.amount20 = (f19);
		float f20 = bitreader.readFloat();
		record.amount21 = (f20);
		// Returns after 21 reads, leaving the reader just past the last float.
		return record;
	}
}
