/*
 * getDays gives (ordinal + 1) × 5, so DAY_5, DAY_10 and DAY_15 give 5, 10 and 15.
 */
package com.quadetec.android.quadetec.data.finance;

public enum TradeDays
{
	DAY_5,
	DAY_10,
	DAY_15;
	
	final int getDays()
    {
        return (ordinal() + 1) * 5;
    }
}
