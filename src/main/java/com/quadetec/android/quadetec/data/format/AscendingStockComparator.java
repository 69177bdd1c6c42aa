/*
 * Orders TradeRecord objects by price from lowest to highest. It is a raw Comparator, so an
 * element of any other type throws ClassCastException.
 */
package com.quadetec.android.quadetec.data.format;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class AscendingStockComparator implements Comparator {


	final AutoTradeService owner;

	AscendingStockComparator(AutoTradeService autotradeservice) {
		super();
		owner = autotradeservice;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByValueAsc((TradeRecord) first, (TradeRecord) second);
	}

	/*sort by value asc*/
	public int compareByValueAsc(TradeRecord object1, TradeRecord object2) {
		// Boxing to Double puts NaN after every number and -0.0 before 0.0, which a plain <
		// comparison would not do.
		return Double.valueOf(object1.getPrice()).compareTo(Double.valueOf(object2.getPrice())); 
	}
}
