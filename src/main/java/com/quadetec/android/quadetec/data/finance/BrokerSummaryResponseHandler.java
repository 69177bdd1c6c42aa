/*
 * Parses a branch summary answer into BrokerSummaryData under its static LOCK. It reads the code,
 * name and summary text, then a 16-bit count of records, each read after a skipped 8-bit field. It
 * then publishes the count and refreshes the dispatcher callback.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class BrokerSummaryResponseHandler implements ResponseCallback {

	final BrokerSummaryData owner;

	BrokerSummaryResponseHandler(BrokerSummaryData data) {
		owner = data;
	}

	@Override
	public void onResponse(Packet packet) {
		synchronized (owner.LOCK) {
			BitReader reader = new BitReader(packet.data,
					packet.length * 8);
			
			owner.branchCode = reader.readUtf8(2);
			owner.branchName = reader.readPrefixedString();
			owner.summaryText = reader.readPrefixedString();
			// broker branch trade list
			int i = owner.ensureCapacity(reader.readBits(16));
			Log.d("ss", "count = " + i);
			for (int j = 0; j < i; j++) {
				reader.skipBits(8);
				owner.items[j].readRecord(reader);
			}
			// Setting the count after filling drops the cached list, so getItems reflects these
			// records.
			owner.setCount(i);
			if(DataDispatcher.callback!= null){
				DataDispatcher.callback.refresh();
			}
		}
	}
}
