/*
 * Configures the balance_cn table for CnStatementTable, reusing BalanceSheet's period, header
 * size, record length, type 'Q' and 16-field count, but with no slot, isLocal and isRemote false
 * and requests sent as PacketType.bTA. Each record is decoded as 16 doubles into a
 * BalanceSheetCnRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

public class BalanceSheetCn extends CnStatementTable
{
	BalanceSheetCn()
	{
		super();
	}
	int getPeriod() {
	    return 2;
	}

	DataType getType()
	{
		return DataType.BALANCE_SHEET_CN;
	}
	String getTableName()
	{
		return "balance_cn";
	}
	int getHeaderSize()
	{
		return 2;
	}
	int getRecordLength()
	{
		return 12;
	}
	char getTypeChar()
	{
		return 'Q';
	}
	int getFieldCount()
	{
		return 16;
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
		// Reads value1 through value16 in stream order; each read advances the reader, so moving a
		// line shifts every later field.
		BalanceSheetCnRecord record= new  BalanceSheetCnRecord();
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
		record.value12 = reader.readDouble();
		record.value13 = reader.readDouble();
		record.value14 = reader.readDouble();
		record.value15 = reader.readDouble();
		record.value16 = reader.readDouble();
		return record;
	}
	
	/**
	 * Returns the inherited items reference, not a snapshot.
	 */
	public List getRows()
	{
		return items;
	}

}
