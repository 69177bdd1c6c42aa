package com.quadetec.android.quadetec.data.finance;

class AccumulatedTradesType extends TradeHistory
{
	DataType getDataType()
	{
		return DataType.ACCUMULATED_TRADES;
	}
	
	int getKind()
	{
		return 1;
    }
	
	/**
	 * obj must be a TradeDays, or the cast throws. The key is its day count, so keys are 5, 10 and
	 * 15.
	 */
	int getKeyCode( Object obj )
    {
		return ( (TradeDays ) obj ).getDays();
    }
    
    Object[] getKeys()
    {
    	return TradeDays.values();
    }
    int getReportOrdinal()
    {
    	return - 1;
    }
	boolean isLocal()
	{
		return false;
	}
	boolean isRemote()
	{
		return false;
	}
	
}
