/*
 * Orders TradeRecord objects by ascending price. Its body matches AscendingStockComparator, and
 * other element types throw ClassCastException.
 */
package com.quadetec.android.quadetec.data.format;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class AscendingStockComparatorAlt implements Comparator {


	final AutoTradeService owner;

	AscendingStockComparatorAlt(AutoTradeService autotradeservice) {
		super();
		owner = autotradeservice;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByValueAscAlt((TradeRecord) first, (TradeRecord) second);
	}

	/*sort by value asc*/
	public int compareByValueAscAlt(TradeRecord object1, TradeRecord object2) {
		// Double.compareTo ranks NaN above every price, so any NaN entries sort to the end.
		return Double.valueOf(object1.getPrice()).compareTo(Double.valueOf(object2.getPrice())); 
	}
}
