/*
 * Orders TradeRecord objects by price, highest first, for the details view that owns it.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
class DetailsValueDescComparator implements Comparator {
	final StockManageView_detailsV2 owner;

	DetailsValueDescComparator(StockManageView_detailsV2 svdv) {
		owner = svdv;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object obj1, Object obj2) {
		return compareValues((TradeRecord) obj1, ((TradeRecord) obj2));
	}

	@SuppressWarnings("unchecked")
	public int compareValues(TradeRecord r1, TradeRecord r2) {
		// The arguments are swapped to reverse the order. Prices 3.5 and 2.0 give -1, so 3.5 sorts
		// first, and NaN ends up ahead of every other price.
		return Double.valueOf(r2.getPrice()).compareTo(Double.valueOf(r1.getPrice()));
	}
}
