package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import java.util.List;

/**
 * Table whose records carry 21 float values, read in wire order by createRecord.
 */
public class CombineIncomeStatement extends FinanceStatementTable
{
	CombineIncomeStatement(  )
	{
		super();
	}
	DataType getDataType()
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
		return 'D';
	}
	int getFieldCount()
	{
		return 21;
	}
	int getReportOrdinal()
	{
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
		CombineIncomeRecord record= new CombineIncomeRecord();
		record.value1 = reader.readFloat();
		record.value2 = reader.readFloat();
		record.value3 = reader.readFloat();
		record.value4 = reader.readFloat();
		record.value5 = reader.readFloat();
		record.value6 = reader.readFloat();
		record.value7 = reader.readFloat();
		record.value8 = reader.readFloat();
		record.value9 = reader.readFloat();
		record.value10 = reader.readFloat();
		record.value11 = reader.readFloat();
		record.value12 = reader.readFloat();
		record.value13 = reader.readFloat();
		record.value14 = reader.readFloat();
		record.value15 = reader.readFloat();
		record.value16 = reader.readFloat();
		record.value17 = reader.readFloat();
		record.value18 = reader.readFloat();
		record.value19 = reader.readFloat();
		record.value20 = reader.readFloat();
		record.value21 = reader.readFloat();
		return record;
	}
	
	public List getRows()
	{
		return items;
	}

}
