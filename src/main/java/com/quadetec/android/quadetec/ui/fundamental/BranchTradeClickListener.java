/*
 * Click handler for one branch row: while the broker's table is not marked ready, it loads that
 * row's record into the broker and asks the broker to update its view.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;

class BranchTradeClickListener implements View.OnClickListener{
	final BranchTradeAdapter adapter;

	private final int position;
	
	BranchTradeClickListener(BranchTradeAdapter adapter,int position) {
		this.adapter = adapter;
        this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Acts only while isTableReady is false; rows without a cache entry, which the adapter
		// shows blank, are ignored.
		if(adapter.broker.isTableReady == false){
			if(BrokerBranchCache.getBranch(((TradeNamedRecord)DataDispatcher.getProfileHandler().getBranchRecords().get(position)).getName()) == null)
				return;
			
			adapter.broker.stockInfo = (TradeNamedRecord)DataDispatcher.getProfileHandler().getBranchRecords().get(position);
			
			if (adapter.broker.stockInfo != null) {
				// The record's four values and the total trade value are copied into the shared
				// static priceHistory, at indexes 0 to 4.
				FundamentalBroker.priceHistory[0] = adapter.broker.stockInfo.getValue1();
				FundamentalBroker.priceHistory[1] = adapter.broker.stockInfo.getValue2();
				FundamentalBroker.priceHistory[2] = adapter.broker.stockInfo.getValue3();
				FundamentalBroker.priceHistory[3] = adapter.broker.stockInfo.getValue4();
				FundamentalBroker.priceHistory[4] = BrokerBranchTrade.getTotalValue();				
			}
			FundamentalBroker.isLoaded = false;
			adapter.broker.updateBrokerView(View.GONE,1);
		}
		// Runs on every click, so a click that finds the flag true only clears it, and the next
		// click goes through.
		adapter.broker.isTableReady = false;
	}
}
