/*
 * Sorts TradeRecord values from highest to lowest price by swapping the operands of
 * Double.compareTo; for prices 3.0 and 5.0 it returns a positive number, so 5.0 comes first.
 */
package com.quadetec.android.quadetec.data.portfolio;

import java.util.Comparator;

class DescendingValueComparator implements Comparator {

	final DetailDao outer;

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareDescending((TradeRecord)arg0, (TradeRecord)arg1);
	}

	public int compareDescending(TradeRecord value1, TradeRecord value2) {
		Double v1 = value1.getPrice();
		Double v2 = value2.getPrice();
		return v2.compareTo(v1);
	}
	
	DescendingValueComparator(DetailDao detaildao) {
		outer = detaildao;
	}
}
