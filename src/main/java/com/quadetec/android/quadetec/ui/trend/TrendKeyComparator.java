/*
 * Compares keys made of numbers joined by #, part by part, as integers.
 */
package com.quadetec.android.quadetec.ui.trend;

import java.util.Comparator;

class TrendKeyComparator implements Comparator
{
	final Trend_Setting_Activity activity;
	TrendKeyComparator(Trend_Setting_Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public int compare(Object object0, Object object1)
	{
		return compareKeys((String)object0, (String)object1);
	}
	
	public int compareKeys(String key0, String key1)
	{
		int result = 0;
		
		String parts0[] = key0.split("#");
		String parts1[] = key1.split("#");
		
		// Example: 1#10 against 1#2 gives 10 - 2 = 8, so it sorts after, where a text compare
		// would put it first. key1 needs at least as many parts as key0, and every part must parse
		// as an integer.
		for (int i=0; i<parts0.length; i++)
		{
			int value0 = Integer.valueOf(parts0[i]);
			int value1 = Integer.valueOf(parts1[i]);
			
			if (value0 != value1)
			{
				result = value0 - value1;
				break;
			}
		}
		
		return result;
	}
}
