/*
 * Looks up a symbol's trading hours using the Market maps that loadSettings fills. The result is
 * left in static fields, so callers run matchSymbol first and then read the getters.
 */
package com.quadetec.android.quadetec.data.stock;

import java.util.List;

public class TradingHours {
	private static int startHour = 0;
	private static int startMinute = 0;
	private static int endHour = 0;
	private static int endMinute = 0;
	private static int marketId = 0;
	private static boolean found = false;
	/**
	 * Scans every symbol without stopping, so the last equal entry wins. It returns false before
	 * loadSettings has run or when no symbol matches. A NullPointerException from a missing map
	 * entry ends the scan and returns the current found value.
	 */
	public static synchronized boolean matchSymbol(String symbol, int i)
	{
		found = false;
		if(Market.symbolKeys==null)
			return found;
		try
		{
			for(String symbolIt : Market.symbolKeys)
			{
				if(symbolIt.equals(symbol))
				{
					marketId = (Integer) Market.symbolMarketIds.get(symbolIt);

					startHour 	= (Integer) ((List) Market.marketHours.get(marketId)).get(0);
					startMinute = (Integer) ((List) Market.marketHours.get(marketId)).get(1);
					endHour 	= (Integer) ((List) Market.marketHours.get(marketId)).get(2);
					endMinute 	= (Integer) ((List) Market.marketHours.get(marketId)).get(3);
					found = true;
				}
			}
		}
		catch(NullPointerException e)
		{
			return found;
		}
		return found;
	}
	public static int getStartHour()
	{
		return startHour;
	}
	public static int getStartMinute()
	{
		return startMinute;
	}
	public static int getEndHour()
	{
		return endHour;
	}
	public static int getEndMinute()
	{
		return endMinute;
	}
}
