/*
 * Orders trade records by price, from low to high, for a portfolio adapter. compare only forwards
 * both records to compareValue.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

 class AscendingOrderComparator implements Comparator<TradeRecord> {
    final PortfolioAdapter owner;

	AscendingOrderComparator(
		PortfolioAdapter owner) {
	   this.owner = owner;
	}

	@Override
	public int compare(TradeRecord leftTradeRecord,
		TradeRecord rightTradeRecord) {
		return compareValue(leftTradeRecord, rightTradeRecord);
	}

	/**
	 * Orders records by getPrice in ascending order. Double.compareTo sorts NaN last and puts -0.0
	 * before 0.0.
	 */
	public int compareValue(TradeRecord leftTradeRecord, TradeRecord rightTradeRecord) {
		// For prices 12.5 and 10.0 the result is positive, so the 10.0 record sorts first. The
		// owner adapter plays no part in the ordering.
		Double leftValue = Double.valueOf(leftTradeRecord.getPrice());
		Double rightValue = Double.valueOf(rightTradeRecord.getPrice());
		return leftValue.compareTo(rightValue);
	}
    }
