/*
 * Lists the sides of broker trade lists, each of which maps to a character used in table keys.
 */
package com.quadetec.android.quadetec.data.finance;

public enum TradeSide
{
	BUY, SELL, TOTALBUY, TOTALSELL, TOTALBUYSELL, DIFFBUYSELL;

	final char getCode()
	{
		int i;
		switch (this)
		{
			// Every constant has its own case, so this default is not reached.
			default:
				i = 0;
				break;

			case BUY:
				i = 98;
				break;

			case SELL:
				i = 115;
				break;

			case TOTALBUY:
				i = 116;
				break;

			case TOTALSELL:
				i = 117;
				break;

			case TOTALBUYSELL:
				i = 118;
				break;

			case DIFFBUYSELL:
				i = 119;
				break;
		}
		return (char) i;
	}
}
