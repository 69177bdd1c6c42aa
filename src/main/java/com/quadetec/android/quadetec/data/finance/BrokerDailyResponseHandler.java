/*
 * Reads a broker daily answer into BrokerDailyData: a name, a code, the page total, one ignored
 * string and a price, then a 16-bit record count. It fills the records, publishes the count and
 * refreshes the dispatcher callback.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

/**
*
* response handler for broker branch trades
*
*/
class BrokerDailyResponseHandler implements ResponseCallback {

	final BrokerDailyData owner;

	BrokerDailyResponseHandler(BrokerDailyData data) {
		owner = data;
	}

	@Override
	public void onResponse(Packet packet) {

		BitReader reader = new BitReader(packet.data,
				packet.length * 8);

		owner.branchName = reader.readUtf8(2);
		owner.branchCode = reader.readPrefixedString();
		// page total
		owner.pageSize = reader.readBits(16);
		// skipped string
		reader.readPrefixedString();
		// The prefixed string read just before this is discarded; it is read only to move the
		// reader past it.
		owner.price = reader.readDouble();
		// number of items
		int i = owner.ensureCapacity(reader.readBits(16));
		// No 8-bit field is skipped before these records, unlike the trade and summary handlers.
		for (int j = 0; j < i; j++) {
			owner.items[j].readRecord(reader);
		}
		owner.setCount(i);
		if(DataDispatcher.callback != null){
			DataDispatcher.callback.refresh();
		}
	}
}
