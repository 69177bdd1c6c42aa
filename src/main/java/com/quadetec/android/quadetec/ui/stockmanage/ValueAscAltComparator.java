/*
 * Orders TradeRecord objects by price, lowest first.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

@SuppressWarnings({"rawtypes","unchecked"})
class ValueAscAltComparator implements Comparator {
	ValueAscAltComparator() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object obj1, Object obj2) {
		return compareValues((TradeRecord) obj1, (TradeRecord) obj2);
	}

	@SuppressWarnings("unchecked")
	public int compareValues(TradeRecord r1, TradeRecord r2) {
		// Prices 3.5 and 2.0 give 1, so 2.0 sorts first. NaN goes after every other price.
		return Double.valueOf(r1.getPrice()).compareTo(Double.valueOf(r2.getPrice()));
	}
}
