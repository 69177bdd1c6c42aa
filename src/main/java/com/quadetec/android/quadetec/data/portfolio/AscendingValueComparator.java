/*
 * Sorts TradeRecord values from lowest to highest price by comparing the prices as Double; for
 * prices 3.0 and 5.0 it returns a negative number, so 3.0 comes first.
 */
package com.quadetec.android.quadetec.data.portfolio;

import java.util.Comparator;

class AscendingValueComparator implements Comparator {

	final DetailDao outer;

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareAscending((TradeRecord)arg0, (TradeRecord)arg1);
	}

	public int compareAscending(TradeRecord arg0, TradeRecord arg1) {
		Double v1 = arg0.getPrice();
		Double v2 = arg1.getPrice();
		return v1.compareTo(v2);
	}
	
	AscendingValueComparator(DetailDao detaildao) {
		outer = detaildao;
	}
}
