/*
 * Configures the annual_eps set with record length 5, variant 1 and isLocal and isRemote both
 * true; results are passed to a new ResponseHandler built around this set.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.Packet;

public class AnnualEps  extends SwitchedRecordSet
{
	AnnualEps(  )
	{
	}
	DataType getType()
	{
		return DataType.ANNUAL_EPS;
	}
	String getTableName()
	{
		return "annual_eps";
	}
	int getRecordLength()
	{
		return 5;
	}
	int getVariant()
	{
		return 1;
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
    	// Reads no rows: it passes a null condition to deleteWhere on this table and then closes
    	// the loader.
    	TableLoader loader = new TableLoader( BarSeries.database, stock.detail, isLocal() );
    	loader.deleteWhere(getTableName(), null);
    	loader.close();
    }

}
