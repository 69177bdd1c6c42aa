/*
 * Plain data holder pairing a trade-range detail and a count with three daily records.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;

class FinancialGroup {

	TradeRangeInfo detail;

	int count;

	DailyRecord foreign;

	DailyRecord trust;

	DailyRecord dealer;

}
