/*
 * Raw Comparator over TradeRecord: compare casts both arguments and delegates to compareValues,
 * which works out all three keys first and returns the first that differs.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

/**
 * Orders trade records by case-insensitive symbol, then date, then timestamp. Ties on every key
 * return 0.
 */
class ShortNameDateComparator implements Comparator {
	ShortNameDateComparator() {
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareValues((TradeRecord) obj1, (TradeRecord) obj2);
	}

	public int compareValues(TradeRecord r1, TradeRecord r2) {
		int i1 = String.CASE_INSENSITIVE_ORDER.compare(r1.getSymbol(), r2.getSymbol());

		int i2;
		// Dates 7 and 4 give 3, so with equal symbols the later date sorts after.
		i2 = (r1.getDate() - r2.getDate());

		long l = Long.compare(r1.getTimestamp(), r2.getTimestamp());
		int ret;
		// Symbol decides first; only equal symbols fall through to the date, and only equal dates
		// to the sign of the timestamp comparison.
		if (i1 == 0)
			ret = i2 == 0 ? (int) l : (int) i2;
		else {
			ret = i1;
		}
		return ret;
	}
}
