/*
 * Describes the accumulated combined income table: name "accCombineIncome", type char 'D', header
 * size 3, record length 12, 21 fields and the AccCombineIncome report slot. Each wire record is
 * read into an AccIncomeRecord of 21 floats, so AccIncomeRecord's getters apply to its rows.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import java.util.List;

/**
 * Table whose records carry 21 float values, read in wire order by createRecord.
 */
public class AccCombineIncomeStatement extends FinanceStatementTable
{
	AccCombineIncomeStatement(  )
	{
		super();
	}
	int getPeriod() {
	    return 3;
	}

	DataType getType()
	{
		return DataType.ACC_COMBINE_INCOME_STATEMENT;
	}
	String getTableName()
	{
		return "accCombineIncome";
	}
	int getHeaderSize()
	{
		return 3;
	}
	int getRecordLength()
	{
		return 12;
	}
	char getTypeChar()
	{
		// Same 'D' as AccCombineCashFlowStatement; field count, header size and slot tell the two
		// apart.
		return 'D';
	}
	int getFieldCount()
	{
		// Equals the 21 reads in createRecord and AccIncomeRecord.getValueCount().
		return 21;
	}
	int getSlot()
	{
		// An ordinal, so it shifts if ReportKind's constants are reordered.
		return ReportKind.AccCombineIncome.ordinal();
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
	 * Reads exactly getFieldCount() floats (21) in wire order. A skipped or moved read shifts
	 * every later field.
	 */
	HistoricEntry createRecord( BitReader reader )
	{
		AccIncomeRecord record= new AccIncomeRecord();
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
		return record;
	}
	
	public List getRecords()
	{
		// The inherited items list itself, not a copy.
		return items;
	}

}
