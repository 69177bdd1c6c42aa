/*
 * Sorts TradeRecords by symbol without regard to case, then by date, then by timestamp.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

import java.util.Comparator;

@SuppressWarnings({"rawtypes","unchecked"})
class LongNameDateComparator implements Comparator {
	LongNameDateComparator() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object obj1, Object obj2) {
		return compareValues((TradeRecord) obj1, (TradeRecord) obj2);
	}

	@SuppressWarnings("unchecked")
	public int compareValues(TradeRecord r1, TradeRecord r2) {
		int i1 = String.CASE_INSENSITIVE_ORDER.compare(r1.getSymbol(), r2.getSymbol());

		int i2;
		// Takes the difference of the two dates as an int. Only its sign matters to the sort.
		i2 = (r1.getDate() - r2.getDate());

		long l = Long.compare(r1.getTimestamp(), r2.getTimestamp());
		int ret;
		// For example, "aapl" and "AAPL" tie on symbol. If their dates also match, timestamps 5
		// and 9 give Long.compare's -1, and that cast to int keeps the -1.
		if (i1 == 0)
			ret = i2 == 0 ? (int) l : (int) i2;
		else {
			ret = i1;
		}
		return ret;
	}
}
