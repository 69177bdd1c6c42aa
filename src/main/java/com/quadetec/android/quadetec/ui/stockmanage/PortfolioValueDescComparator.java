/*
 * Orders TradeRecord objects by price, highest first, for sorting portfolio rows.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

class PortfolioValueDescComparator implements Comparator {
	final PortfolioAdapter owner;
	
	PortfolioValueDescComparator(PortfolioAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object p1, Object p2) {
		return this.compareDescending((TradeRecord)p1, (TradeRecord)p2);
	}
	
	/**
	 * The arguments are swapped into Double.compareTo: prices 5 and 9 give a positive result, so 9
	 * sorts first, and NaN counts as greatest.
	 */
	public int compareDescending(TradeRecord p1, TradeRecord p2) {
		double v1 = p1.getPrice();
	    double v2 = p2.getPrice();
	    return Double.valueOf(v2).compareTo(Double.valueOf(v1));
	}
}
