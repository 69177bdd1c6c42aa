package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.AmountSummary;

/**
 * A record count grouped with three amount summaries.
 */
class FutureTradeDay {
	
	int count;
	
	AmountSummary foreign;
	
	AmountSummary trust;
	
	AmountSummary dealer;

}
