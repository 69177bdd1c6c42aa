/*
 * Gives CnStatementTable the constants it needs for the accIncome_cn table and decodes each
 * streamed record into an IncomeStatementCnRecord of doubles; getRows hands out the inherited
 * items list that those records fill.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

/**
 * Same header size, record length and type char as AccIncomeStatement, but with 11 fields read as
 * doubles. It is neither local nor remote and is requested as bTA.
 */
public class AccIncomeStatementCn extends CnStatementTable
{
	AccIncomeStatementCn()
	{
		super();
	}
	/**
	 * Period code 3, the same as IncomeStatement and CombineIncomeStatement; BalanceSheetCn
	 * returns 2 from the same method.
	 */
	int getPeriod() {
	    return 3;
	}

	DataType getType()
	{
		return DataType.ACC_INCOME_STATEMENT_CN;
	}
	String getTableName()
	{
		return "accIncome_cn";
	}
	int getHeaderSize()
	{
		return 3;
	}
	int getRecordLength()
	{
		return 13;
	}
	char getTypeChar()
	{
		return 'C';
	}
	int getFieldCount()
	{
		return 11;
	}
	int getSlot()
	{
		return -1;
	}
	boolean isLocal()
	{
		return false;
	}
	boolean isRemote()
	{
		return false;
	}
	PacketType getRequestType()
	{
		return PacketType.bTA;
	}
	HistoricEntry createRecord( BitReader reader )
	{
		// Reads the 11 doubles in stream order, so value1 holds the first and value11 the last;
		// the number of reads matches getFieldCount(), and each read advances the reader.
		IncomeStatementCnRecord record= new  IncomeStatementCnRecord();
		record.value1 = reader.readDouble();
		record.value2 = reader.readDouble();
		record.value3 = reader.readDouble();
		record.value4 = reader.readDouble();
		record.value5 = reader.readDouble();
		record.value6 = reader.readDouble();
		record.value7 = reader.readDouble();
		record.value8 = reader.readDouble();
		record.value9 = reader.readDouble();
		record.value10 = reader.readDouble();
		record.value11 = reader.readDouble();
		return record;
	}
	
	/**
	 * Returns the items reference itself, so changes made through the list reach the table.
	 */
	public List getRows()
	{
		return items;
	}

}
