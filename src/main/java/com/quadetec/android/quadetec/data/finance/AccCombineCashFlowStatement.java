/*
 * Describes one accumulated combined table to the FinanceStatementTable machinery: its DataType,
 * table name "acc_combine_cash_flow", type char 'D', header size 5, record length 12, 39 fields
 * and its ReportKind slot. It turns each wire record into a CashFlowRecord of 39 floats. Both
 * isLocal and isRemote return true.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import java.util.List;

/**
 * Income-style table whose records carry 39 values, each read as a float in wire order by
 * createRecord.
 */
public class AccCombineCashFlowStatement extends FinanceStatementTable
{
	AccCombineCashFlowStatement(  )
	{
		super();
	}
	int getPeriod() {
	    return 5;
	}

	DataType getType()
	{
		return DataType.ACC_COMBINE_CASH_FLOW_STATEMENT;
	}
	String getTableName()
	{
		return "acc_combine_cash_flow";
	}
	int getHeaderSize()
	{
		return 5;
	}
	int getRecordLength()
	{
		return 12;
	}
	/**
	 * AccCombineIncomeStatement also returns 'D'. The two tables differ in field count (39 against
	 * 21), header size (5 against 3), slot and table name.
	 */
	char getTypeChar()
	{
		return 'D';
	}
	/**
	 * Must equal the number of reads in createRecord, or later records start at the wrong offset.
	 */
	int getFieldCount()
	{
		return 39;
	}
	int getSlot()
	{
		// Taken from the enum's ordinal, so reordering ReportKind's constants changes this slot.
		return ReportKind.AccCombineCashFlow.ordinal();
	}
	boolean isLocal()
	{
		return true;
	}
	boolean isRemote()
	{
		return true;
	}
	/**
	 * Reads exactly getFieldCount() floats (39). Each read takes the next float from the stream,
	 * so reordering or dropping a line shifts every later value into the wrong field.
	 */
	HistoricEntry createRecord( BitReader reader )
	{
		// The record is a CashFlowRecord, not the 21-field AccIncomeRecord that the combined
		// income table builds.
		CashFlowRecord record = new CashFlowRecord();
		record.amount1 = reader.readFloat();
		record.amount2 = reader.readFloat();
		record.amount3 = reader.readFloat();
		record.amount4 = reader.readFloat();
		record.amount5 = reader.readFloat();
		record.amount6 = reader.readFloat();
		record.amount7 = reader.readFloat();
		record.amount8 = reader.readFloat();
		record.amount9 = reader.readFloat();
		record.amount10 = reader.readFloat();
		record.amount11 = reader.readFloat();
		record.amount12 = reader.readFloat();
		record.amount13 = reader.readFloat();
		record.amount14 = reader.readFloat();
		record.amount15 = reader.readFloat();
		record.amount16 = reader.readFloat();
		record.amount17 = reader.readFloat();
		record.amount18 = reader.readFloat();
		record.amount19 = reader.readFloat();
		record.amount20 = reader.readFloat();
		record.amount21 = reader.readFloat();
		record.amount22 = reader.readFloat();
		record.amount23 = reader.readFloat();
		record.amount24 = reader.readFloat();
		record.amount25 = reader.readFloat();
		record.amount26 = reader.readFloat();
		record.amount27 = reader.readFloat();
		record.amount28 = reader.readFloat();
		record.amount29 = reader.readFloat();
		record.amount30 = reader.readFloat();
		record.amount31 = reader.readFloat();
		record.amount32 = reader.readFloat();
		record.amount33 = reader.readFloat();
		record.amount34 = reader.readFloat();
		record.amount35 = reader.readFloat();
		record.amount36 = reader.readFloat();
		record.amount37 = reader.readFloat();
		record.amount38 = reader.readFloat();
		record.amount39 = reader.readFloat();
		return record;
	}
	
	public List getRows()
	{
		// Returns the inherited items list itself rather than a copy, so a caller's changes reach
		// the table.
		return items;
	}
}
