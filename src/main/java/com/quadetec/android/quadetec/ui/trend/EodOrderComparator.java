/*
 * Orders trend items by the position of their codes in the activity's sortKeys list.
 */
package com.quadetec.android.quadetec.ui.trend;

import java.util.Comparator;

class EodOrderComparator implements Comparator
{
	final TrendEodActionActivity activity;
	EodOrderComparator(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}
	    
	@Override
	public int compare(Object object0, Object object1)
	{
		return compareItems((TrendItem)object0, (TrendItem)object1);
	}
	
	public int compareItems(TrendItem item0, TrendItem item1)
	{
		int result = 0;
		
		if (item0 != null && item1 != null)
	        result = activity.sortKeys.indexOf(item0.getCode()) - activity.sortKeys.indexOf(item1.getCode());
		
	    return result;
	}
}
