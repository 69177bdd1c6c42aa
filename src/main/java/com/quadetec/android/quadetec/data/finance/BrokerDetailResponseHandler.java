/*
 * Fills BrokerDetailData from a detail answer while holding its static LOCK. It reads the code and
 * name, then a condition list that replaces the old one, then a lock count passed to every record.
 * The records follow, each after a skipped 8-bit field.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

/**
*
* response handler for broker branch trades
*
*/
class BrokerDetailResponseHandler implements ResponseCallback {

	final BrokerDetailData owner;

	BrokerDetailResponseHandler(BrokerDetailData data) {
		owner = data;
	}

	@Override
	public void onResponse(Packet packet) {
		synchronized (owner.LOCK) {
			BitReader reader = new BitReader(packet.data,
					packet.length * 8);
			owner.branchCode = reader.readUtf8(2);
			// broker's name
			owner.branchName = reader.readPrefixedString();
			// conditions
			int conditionCount = reader.readBits(8);
			// Clearing first stops conditions from piling up across answers; e.g. an answer with 3
			// conditions followed by one with 2 leaves exactly 2.
			owner.conditions.clear();
			for (int i = 0; i < conditionCount; i++){
				owner.conditions.add(reader.readPrefixedString());
			}
			
			owner.lockCount = reader.readBits(8);
			// number of items
			int i = owner.ensureCapacity(reader.readBits(16));
			Log.d("ss", "count = " + i); 
			
			for (int j = 0; j < i; j++) {
				reader.skipBits(8);
				owner.items[j].readRecord(reader, owner.lockCount);
			}
			owner.setCount(i);
			if(DataDispatcher.callback != null){
				DataDispatcher.callback.refresh();
			}
		}
	}
}
