/*
 * Describes the balance table as a FinanceStatementTable with 16 floats per record, type 'Q',
 * header size 2, the ReportKind.Balance slot and isLocal and isRemote both true. Incoming packets
 * go to a new ResponseHandler for this table, load clears the stored table, and createRecord
 * decodes the records that getRecords later exposes through the items list.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import java.util.List;

public class BalanceSheet extends FinanceStatementTable
{
	BalanceSheet(  )
	{
		super();
	}
	int getPeriod() {
	    return 2;
	}

	DataType getType()
	{
		return DataType.BALANCE_SHEET;
	}
	String getTableName()
	{
		return "balance";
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
		// Taken from the enum ordinal, so reordering the ReportKind constants moves this table to
		// another slot.
		return ReportKind.Balance.ordinal();
	}
	boolean isLocal()
	{
		return true;
	}
	boolean isRemote()
	{
		return true;
	}
    public void handleResult( Packet in, StockEntry stock )
    {
    	new ResponseHandler( this  ).handleResult( in, stock );
    }
    
    public void load( StockEntry stock )
    {
    	TableLoader loader = new TableLoader( BarSeries.database, stock.detail, isLocal() );
    	loader.deleteWhere(getTableName(), null);
    	loader.close();
    }
	HistoricEntry createRecord( BitReader reader )
	{
		// Reads 16 floats in stream order, the count that getFieldCount() reports; BalanceSheetCn
		// reads the same 16 fields as doubles.
		PriceRecord record= new  PriceRecord();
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
		return record;
	}
	
	public List getRecords()
	{
		return items;
	}

}
