/*
 * Handles broker update replies. It reads a 16-bit date, a count of added brokers and a count of
 * removed ones, and writes or deletes the rows. When anything changed, it stores the date, marks
 * BrokerCache stale and may notify its listener.
 */
package com.quadetec.android.quadetec.data.broker;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class BrokerLoader implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);

		int date = bitReader.readBits(16);
		int count = bitReader.readBits(8);

		boolean needsNotify = false;

		if (count != 0) {

			BrokerCache.saveBrokers("broker", bitReader, count);
			needsNotify = true;
		}
		int removedCount = bitReader.readBits(8);

		if (removedCount != 0) {

			for (int i = 0; i < removedCount; i++) {
				// Each removed record has the same layout as an added one, but only its 16-bit id
				// is used.
				bitReader.skipBits(8);

				BrokerCache.database.deleteRowById("broker",
						bitReader.readBits(16));

				bitReader.skipPrefixedBytes();

			}
			needsNotify = true;
		}

		if (needsNotify) {
			BrokerCache.database.saveDate("broker", date);
			BrokerCache.loaded = true;
			if (BrokerCache.listener != null && packet.symbol == 0) {
				BrokerCache.listener.onChanged();
			}
		}

	}

}
