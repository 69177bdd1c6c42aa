/*
 * Configures the balance_us table for UsStatementTable: 33 doubles per record, type 'Q', period
 * code and header size 12, no slot, isLocal and isRemote false, and PacketType.bTA requests.
 * createRecord fills a BalanceSheetUsRecord from the stream, and getRows exposes the resulting
 * items list.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

public class BalanceSheetUs extends UsStatementTable
{
	BalanceSheetUs(  )
	{
		super();
	}
	int getPeriod() {
	    return 12;
	}

	DataType getType()
	{
		return DataType.BALANCE_SHEET_US;
	}
	String getTableName()
	{
		return "balance_us";
	}
	int getHeaderSize()
	{
		// Equal to the period code here (12), while BalanceSheetCn uses 2 for both.
		return 12;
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
		// Twice the 16 fields of BalanceSheetCn plus one; BalanceSheetUsRecord.getValueCount()
		// reports the same 33.
		return 33;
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
		// Reads 33 doubles in order into value1 to value33, matching getFieldCount(); each read
		// advances the reader, so moving a line shifts every later field.
		BalanceSheetUsRecord record = new BalanceSheetUsRecord();
		record.value1 = reader.readDouble();
		record.value2 = reader.readDouble();
		record.value3 = reader.readDouble();
		record.value4 = reader.readDouble();
		record.value5 = reader.readDouble();
		record.value6 = reader.readDouble();
		record.value7 = reader.readDouble();
		record.value8 = reader.readDouble();
		record.value9  = reader.readDouble();
		record.value10 = reader.readDouble();
		record.value11 = reader.readDouble();
		record.value12 = reader.readDouble();
		record.value13 = reader.readDouble();
		record.value14 = reader.readDouble();
		record.value15 = reader.readDouble();
		record.value16 = reader.readDouble();
		record.value17 = reader.readDouble();
		record.value18 = reader.readDouble();
		record.value19 = reader.readDouble();
		record.value20 = reader.readDouble();
		record.value21 = reader.readDouble();
		record.value22 = reader.readDouble();
		record.value23 = reader.readDouble();
		record.value24 = reader.readDouble();
		record.value25 = reader.readDouble();
		record.value26 = reader.readDouble();
		record.value27 = reader.readDouble();
		record.value28 = reader.readDouble();
		record.value29 = reader.readDouble();
		record.value30 = reader.readDouble();
		record.value31 = reader.readDouble();
		record.value32 = reader.readDouble();
		record.value33 = reader.readDouble();
		return record;
	}
	
	/**
	 * Returns the inherited items reference directly.
	 */
	public List getRows()
	{
		return items;
	}

}
