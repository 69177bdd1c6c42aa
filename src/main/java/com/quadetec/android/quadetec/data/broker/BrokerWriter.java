/*
 * Builds the broker update request, whose only payload is the date BrokerLoader last stored for
 * the "broker" table.
 */
package com.quadetec.android.quadetec.data.broker;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class BrokerWriter implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket packet) {
		BitWriter w = new BitWriter(packet.data, 40);
		w.writeBits(16, BrokerCache.database.getDate("broker"));
		// Rounds the bit position up to whole bytes: 40 + 16 = 56 bits gives 7.
		int size = (w.position + 7) / 8;
		RequestSender.fillHeader(w.data, size, PacketType.TA, 0x16);
	}
}
