/*
 * Turns one trade-range item into display strings for a broker view: the date as year-month, the
 * low value formatted with the broker's index info, and the high value as a percentage.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

class FinancialRow {
	
	public FinancialRow(final FundamentalBroker brokerView, final TradeRangeInfo item) {
		broker = brokerView;
		month = PriceFormatter.formatDate(item.getDate(), DateField.YYYY_MM);
		name = PriceFormatter.formatValue(broker.indexInfo, item.getLow());
		// The high value is scaled by 100 before formatting, so 0.125 becomes 12.5.
		percent = PriceFormatter.formatPercent(item.getHigh() * 100, true, false);
	}

	final FundamentalBroker broker;
	
	String month;

	String name;

	String percent;

}
