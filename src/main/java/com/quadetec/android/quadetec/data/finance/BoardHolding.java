/*
 * Configures the board_holding table on BoardHoldingBase with type char 'H', no slot and isLocal
 * and isRemote true. Responses go to a new ResponseHandler for this table, load clears the stored
 * table, and each record decodes as two floats into a FloatPairRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import java.util.List;

public class BoardHolding extends BoardHoldingBase
{
	BoardHolding()
	{
	}
	DataType getType()
	{
        return DataType.BOARD_HOLDING;
	}
	String getTableName()
	{
		return "board_holding";
	}
	char getTypeChar()
	{
		return 'H';
	}
	
	int getSlot()
	{
		return -1;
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
	public List getEntries()
	{
		return items;
	}

	HistoricEntry createRecord(BitReader reader)
	{
		// Two float reads, the same amount that RecordSkipper consumes for each record in
		// BoardHoldingBase.parse.
		FloatPairRecord record= new  FloatPairRecord();
		record.value1 = reader.readFloat();
		record.value2 = reader.readFloat();
		return record;
	}
}
