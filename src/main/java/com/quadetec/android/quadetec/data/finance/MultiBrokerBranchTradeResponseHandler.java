/*
 * Decodes a multi-branch trade answer into MultiBrokerBranchTradeData. It reads the start and end
 * dates, then a condition list resolved through BrokerBranchCache from prefixed strings. It then
 * reads up to 255 records in a QuoteData batch, each after a skipped 8-bit field, publishes the
 * count and refreshes the dispatcher callback.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;

/**
*
* response handler for trade detail
*
*/
class MultiBrokerBranchTradeResponseHandler implements ResponseCallback {

	final MultiBrokerBranchTradeData owner;

	MultiBrokerBranchTradeResponseHandler(MultiBrokerBranchTradeData data) {
		owner = data;
	}

	@Override
	public void onResponse(Packet packet) {
		BitReader reader = new BitReader(packet.data,
				packet.length * 8);
		// start date
		owner.startDate = reader.readBits(16);
		// end date
		owner.endDate = reader.readBits(16);
		// condition
		owner.conditions.clear();
		// The static conditions list was just cleared, so this answer's branches replace the
		// previous ones rather than adding to them.
		int conditionCount = reader.readBits(8);		
		for ( int i = 0; i < conditionCount; i++){
			owner.conditions.add(BrokerBranchCache.getBranch(reader.readPrefixedString()));
		}
		// number of items
		int i = owner.ensureCapacity(reader.readBits(8));
		// begin
		owner.beginBatch();
		for (int j = 0; j < i; j++) {
			reader.skipBits(8);
			owner.items[j].readRecord(reader);
		}
		// end
		owner.endBatch();			
		owner.setCount(i);
		if(DataDispatcher.callback != null){
			DataDispatcher.callback.refresh();
		}

	}
}
