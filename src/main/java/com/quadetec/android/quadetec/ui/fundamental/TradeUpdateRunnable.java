/*
 * Runs on the UI thread and refreshes the broker's Today_Store rows after a trade data event.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.DataType;

/**
 * Update the branch UI
 */
class TradeUpdateRunnable implements Runnable {

	TradeUpdateRunnable(final TradeUpdateListener tur, final int eventType) {
		this.listener = tur;
		this.eventType = eventType;
	}
	
	final TradeUpdateListener listener;
	
	private final int eventType;
	
	public void run() {

		// Only the seven trade data types that InventoryFragment requests trigger a refresh; any
		// other type is ignored, and so is an event arriving before the broker exists.
		if (eventType == DataType.FUTURES_TRADE_BROKER.ordinal() || eventType == DataType.FUTURES_TRADE_FOREIGN.ordinal() ||
				eventType == DataType.FUTURES_TRADE_FUND.ordinal() || eventType == DataType.TRADE_BROKER.ordinal() || eventType ==  DataType.TRADE_FUND.ordinal()
				|| eventType == DataType.TRADE_FOREIGN.ordinal() || eventType == DataType.MARGIN_TRADEING.ordinal()) {
			if (listener.owner.broker != null) {
				listener.owner.broker.refreshRows(FundamentalCategory.Today_Store .ordinal());
			}
		} 
	}

}
