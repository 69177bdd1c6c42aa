/*
 * Configures the combine_cash_flow table for FinanceStatementTable: period code 5, record length
 * 9, type 'R', 39 fields, no slot, and isLocal and isRemote both false. createRecord turns one
 * streamed record into a CashFlowRecord by reading 39 floats in stream order.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class CombineCashFlowStatement extends FinanceStatementTable
{

	CombineCashFlowStatement()
	{
		super();
	}

	@Override
	DataType getType()
	{
		return DataType.COMBINE_CASH_FLOW_STATEMENT;
	}

	@Override
	String getTableName()
	{
		return "combine_cash_flow";
	}

	@Override
	int getPeriod()
	{
		// Period code 5, unlike the 3 that CombineIncomeStatement and IncomeStatement use.
		return 5;
	}

	@Override
	int getRecordLength()
	{
		// Record length 9, shared with CombineIncomeStatement, which also uses type 'R'.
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
		// Kept equal to the 39 floats that createRecord reads.
		return 39;
	}

	@Override
	int getSlot()
	{
		// -1 places the table in no ReportKind slot, whereas BalanceSheet uses
		// ReportKind.Balance's ordinal.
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
		// The record type is CashFlowRecord, whose amount1 to amount39 receive the values.
		CashFlowRecord record = new CashFlowRecord();
		// Each float is read and assigned before the next read, so amountN always holds the Nth
		// float of the record; swapping two pairs swaps which amounts receive which values.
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
		float f21 = bitreader.readFloat();
		record.amount22 = (f21);
		float f22 = bitreader.readFloat();
		record.amount23 = (f22);
		float f23 = bitreader.readFloat();
		record.amount24 = (f23);
		float f24 = bitreader.readFloat();
		record.amount25 = (f24);
		float f25 = bitreader.readFloat();
		record.amount26 = (f25);
		float f26 = bitreader.readFloat();
		record.amount27 = (f26);
		float f27 = bitreader.readFloat();
		record.amount28 = (f27);
		float f28 = bitreader.readFloat();
		record.amount29 = (f28);
		float f29 = bitreader.readFloat();
		record.amount30 = (f29);
		float f30 = bitreader.readFloat();
		record.amount31 = (f30);
		float f31 = bitreader.readFloat();
		record.amount32 = (f31);
		float f32 = bitreader.readFloat();
		record.amount33 = (f32);
		float f33 = bitreader.readFloat();
		record.amount34 = (f33);
		float f34 = bitreader.readFloat();
		record.amount35 = (f34);
		float f35 = bitreader.readFloat();
		record.amount36 = (f35);
		float f36 = bitreader.readFloat();
		record.amount37 = (f36);
		float f37 = bitreader.readFloat();
		record.amount38 = (f37);
		float f38 = bitreader.readFloat();
		record.amount39 = (f38);
		// Returns after exactly 39 reads, leaving the reader just past the 39th float.
		return record;
	}
}
