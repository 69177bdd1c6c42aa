/*
 * Decodes the answer to a broker branch trade request into the owning BrokerBranchTradeData. It
 * stores the returned start and end dates, and drops the packet if its code differs from the
 * branch currently queried. Otherwise it resizes the record array and fills each record inside a
 * QuoteData batch, then publishes the count and asks DataDispatcher's callback to refresh.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

/**
*
* response handler for trade detail
*
*/
class BrokerBranchTradeResponseHandler implements ResponseCallback {

	final BrokerBranchTradeData owner;

	BrokerBranchTradeResponseHandler(BrokerBranchTradeData data) {
		owner = data;
	}
	
	@Override
	public void onResponse(Packet packet) {
		Log.d("BrokerBranchTradeData","parse");
		// The reader's limit is the packet length in bits, e.g. 12 bytes give 96 bits.
		BitReader reader = new BitReader(packet.data,
				packet.length * 8);
		// start date
		owner.startDate = reader.readBits(16);
		
		// end date
		owner.endDate = reader.readBits(16);
		
		// code symbol
		String s = reader.readPrefixedString();
		// The dates are stored before the code check, so a packet dropped below still updates
		// them.
		Log.d("BrokerBranchTradeData","start date ="+PriceFormatter.formatDate(owner.startDate)+"  end date ="+PriceFormatter.formatDate(owner.endDate));
		// check
		if (!s.equals(owner.currentDate.getCode()))
			return;
		

		// number of items
		int i = owner.ensureCapacity(reader.readBits(8));
		
		Log.d("BrokerBranchTradeData","mBrokerBranch.getId()="+owner.currentDate.getCode()+"   count="+i);
		// begin
		BrokerBranchTradeData.beginBatch();
		// Each record follows an 8-bit field that is skipped, and the count returned by
		// ensureCapacity bounds the loop.
		for (int j = 0; j < i; j++) {
			reader.skipBits(8);
			owner.items[j].readRecord(reader);
		}
		
		// end
		BrokerBranchTradeData.endBatch();
		
		// The count is set only after every record is filled, which clears the cached list so
		// getResults sees the new records.
		owner.setCount(i);
		if(DataDispatcher.callback != null){
			DataDispatcher.callback.refresh();
		}
		

	}
}
