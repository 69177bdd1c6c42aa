/*
 * Writes a branch summary request from BrokerSummaryData. It writes only when the stock has an
 * exchange and either no records are loaded or the last record's rank is below the stock's history
 * date. The body holds the exchange, then the stock code and branch code with 8-bit lengths, and
 * the 16-bit sort order. The two dates are added for sort order zero.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * trade summary request sender
 */
class BrokerSummarySender implements RequestWriter {

	final BrokerSummaryData owner;

	BrokerSummarySender(BrokerSummaryData data) {
		owner = data;
	}

	@Override
	public void writeRequest(OutgoingPacket packet) {
		// exchange string
		String s = owner.branch.getExchange();
		if (s != null) {
			String s1 = owner.branch.getCode();
			if (owner.count == 0
					|| ((BrokerSummaryResult) owner.items[owner.count - 1])
							.getRank() < owner.branch.history.getDate()) {
				BitWriter writer = new BitWriter(packet.data, 40);
				// exchange
				writer.writeFixedString(s, 2);
				// code length and code
				int i = s1.length();
				writer.writeBits(8, i);
				writer.writeFixedString(s1, i);
				// broker branch
				i = owner.currentDate.getCode().length();
				writer.writeBits(8, i);
				writer.writeFixedString(owner.currentDate.getCode(), i);
				// sort order
				writer.writeBits(16, owner.sortOrder);
				// start date
				if (owner.sortOrder == 0) {
					// Sort order 0 appends 32 bits of dates; any other order ends the body at the
					// sort field.
					writer.writeBits(16, owner.startDate);
					writer.writeBits(16, owner.endDate);
				}
				// write packet header
				RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
						PacketType.bTA, 36);
			}
		}
	}
}
