package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

/**
 * Despite the name, this orders by price, highest first, the same as PortfolioValueDescComparator;
 * NaN comes first.
 */
class DescendingOrderComparator implements Comparator {
	final PortfolioAdapter owner;
	
	DescendingOrderComparator(PortfolioAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object exchange1, Object exchange2) {
	      return this.compareDescendingOrder((TradeRecord)exchange1, (TradeRecord)exchange2);
	    }
	
	public int compareDescendingOrder(TradeRecord t1, TradeRecord t2) {
	    double v1 = t1.getPrice();
	    double v2 = t2.getPrice();
	    return Double.valueOf(v2).compareTo(Double.valueOf(v1));
    }
}
