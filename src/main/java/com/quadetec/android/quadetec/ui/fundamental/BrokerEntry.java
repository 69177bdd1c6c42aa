/*
 * Display strings for one broker entry, either formatted from a TradeRangeInfo or passed in
 * already formatted.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

class BrokerEntry {
	final FundamentalBroker broker;

	String date;
	String percent;
	String name;
	
	public BrokerEntry(FundamentalBroker broker, TradeRangeInfo item, String brokerName) {
		this.broker = broker;
		date = PriceFormatter.formatDate(item.getSequence(),DateField.M_D);
		// The high value is taken as a fraction and scaled to a percent, so 0.125 is passed on as
		// 12.5.
		percent = PriceFormatter.formatPercent((float)item.getHigh() * 100,true, false);
		name = brokerName;		
	}
	
	public BrokerEntry(FundamentalBroker broker, String date, String name, String percentValue) {
		this.broker = broker;
		
		this.date = date;
		this.name = name;
		this.percent = percentValue;
	}
}
