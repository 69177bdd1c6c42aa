/*
 * Raw Comparator that casts both arguments to TradeRecord and ranks them by price.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

/**
 * Orders trade records by price, lowest first. Double.compareTo puts NaN last and -0.0 before 0.0.
 */
class PortfolioValueAscComparator implements Comparator {
	final PortfolioAdapter owner;
	
	PortfolioValueAscComparator(PortfolioAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object p1, Object p2) {
		// An argument that is not a TradeRecord throws ClassCastException.
		return this.compareAscending((TradeRecord)p1, (TradeRecord)p2);
	}
	
	/**
	 * Boxing into Double gives a total order, so prices 2.5 and 3.0 return a negative value and
	 * equal prices return 0.
	 */
	public int compareAscending(TradeRecord t1, TradeRecord t2) {
	    double v1 = t1.getPrice();
	    double v2 = t2.getPrice();
	    return Double.valueOf(v1).compareTo(Double.valueOf(v2));
	}

}
