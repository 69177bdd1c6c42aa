/*
 * Writes a broker daily request from BrokerDailyData. The body holds a 2-character exchange, then
 * the stock code and the branch code, each with an 8-bit length, and finally the 16-bit sort
 * order. The header is then filled with the byte length.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * record request sender
 */
class BrokerDailySender implements RequestWriter {

	final BrokerDailyData owner;

	BrokerDailySender(BrokerDailyData data) {
		owner = data;
	}

	@Override
	public void writeRequest(OutgoingPacket packet) {
		String s = owner.branch.getExchange();
		// When the stock has no exchange, nothing is written and no header is filled for this
		// packet.
		if (s != null) {
			String s1 = owner.branch.getCode();
			BitWriter writer = new BitWriter(packet.data, 40);
			// exchange
			writer.writeFixedString(s, 2);
			// code length and code
			int i = s1.length();
			writer.writeBits(8, i);
			writer.writeFixedString(s1, i);
			// broker branch code length and code
			i = owner.currentDate.getCode().length();
			writer.writeBits(8, i);
			writer.writeFixedString(owner.currentDate.getCode(), i);
			// sort order
			writer.writeBits(16, owner.sortOrder);
			// write packet header
			RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
					PacketType.bTA, 37);
		}
	}
}
