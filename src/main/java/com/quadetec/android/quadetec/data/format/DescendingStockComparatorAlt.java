/*
 * Orders TradeRecord objects by descending price, the same way as DescendingStockComparator. Other
 * element types throw ClassCastException.
 */
package com.quadetec.android.quadetec.data.format;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class DescendingStockComparatorAlt implements Comparator {

	final AutoTradeService owner;

	DescendingStockComparatorAlt(AutoTradeService autotradeservice) {
		super();
		owner = autotradeservice;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByValueDescAlt((TradeRecord) first, (TradeRecord) second);
	}

	/*sort by value desc*/
	public int compareByValueDescAlt(TradeRecord object1, TradeRecord object2) {
		// With the operands swapped, a NaN price sorts first, because Double.compareTo ranks NaN
		// highest.
		return Double.valueOf(object2.getPrice()).compareTo(Double.valueOf(object1.getPrice())); 
	}
}
