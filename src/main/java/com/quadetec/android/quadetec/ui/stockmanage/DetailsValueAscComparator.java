/*
 * Orders TradeRecord objects by price, lowest first, for the details view that owns it.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
class DetailsValueAscComparator implements Comparator {
	final StockManageView_detailsV2 owner;

	DetailsValueAscComparator(StockManageView_detailsV2 svdv) {
		owner = svdv;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object obj1, Object obj2) {
		return compareValues((TradeRecord) obj1, (TradeRecord) obj2);

	}

	@SuppressWarnings("unchecked")
	public int compareValues(TradeRecord r1, TradeRecord r2) {
		// Double.compareTo puts NaN after every other price and -0.0 before 0.0. With prices 3.5
		// and 2.0 it returns 1, so the 2.0 record sorts first.
		return Double.valueOf(r1.getPrice()).compareTo(Double.valueOf(r2.getPrice()));
	}
}
