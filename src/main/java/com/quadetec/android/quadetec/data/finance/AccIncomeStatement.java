package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import java.util.List;

/**
 * Income table with 21 float values per record. It handles its own responses and loads through
 * TableLoader.
 */
public class AccIncomeStatement extends FinanceStatementTable
{
	AccIncomeStatement(  )
	{
		super();
	}
	int getPeriod() {
	    return 3;
	}

	DataType getType()
	{
		return DataType.ACC_INCOME_STATEMENT;
	}
	String getTableName()
	{
		return "accIncome";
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
		return 21;
	}
	int getSlot()
	{
		return ReportKind.AccIncome.ordinal();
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
     * Each call builds a new ResponseHandler bound to this table and hands it the packet.
     */
    public void handleResult( Packet in, StockEntry stock )
    {
    	new ResponseHandler( this  ).handleResult( in, stock );
    }
    
    /**
     * stock is dereferenced for its detail, so a null stock throws. The loader is told whether the
     * table is local, given this table's name, then run.
     */
    public void load( StockEntry stock )
    {
    	TableLoader loader = new TableLoader( BarSeries.database, stock.detail, isLocal() );
    	loader.deleteWhere(getTableName(), null);
    	loader.close();
    }
	/**
	 * Reads exactly getFieldCount() floats (21) in wire order. Moving a read moves every later
	 * value.
	 */
	HistoricEntry createRecord( BitReader reader )
	{
		IncomeRecord record= new  IncomeRecord();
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
	
	public List getRecords()
	{
		return items;
	}

}
