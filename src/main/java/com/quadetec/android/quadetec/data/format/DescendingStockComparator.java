/*
 * Orders TradeRecord objects by price from highest to lowest. It is a raw Comparator, so an
 * element of any other type throws ClassCastException.
 */
package com.quadetec.android.quadetec.data.format;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class DescendingStockComparator implements Comparator {

	final AutoTradeService owner;

	DescendingStockComparator(AutoTradeService autotradeservice) {
		super();
		owner = autotradeservice;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByValueDesc((TradeRecord) first, (TradeRecord) second);
	}

	/*sort by value desc*/
	public int compareByValueDesc(TradeRecord object1, TradeRecord object2) {
		// The arguments are swapped to reverse the order, so prices 3.0 and 5.0 compare as
		// positive and 5.0 sorts first.
		return Double.valueOf(object2.getPrice()).compareTo(Double.valueOf(object1.getPrice())); 
	}
}
