/*
 * Trade-history type with kind code 1 whose periods are the TradeDays constants, each reported by
 * its day count (5, 10 or 15).
 */
package com.quadetec.android.quadetec.data.finance;

class AccumulatedTradesType extends TradeHistory
{
	DataType getType()
	{
		return DataType.ACCUMULATED_TRADES;
	}
	
	int getKindCode()
	{
		return 1;
    }
	
	/**
	 * The argument must be a TradeDays, otherwise the cast throws ClassCastException.
	 */
	int getPeriodCode( Object obj )
    {
		return ( (TradeDays ) obj ).getDays();
    }
    
    Object[] getPeriods()
    {
    	return TradeDays.values();
    }
    int getSlot()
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
