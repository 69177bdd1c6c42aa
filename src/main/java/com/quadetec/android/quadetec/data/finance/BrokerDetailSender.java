/*
 * Writes a fund detail request for a stock and a list of broker branches. It writes only when the
 * stock has an exchange and either no records are loaded or the last record's rank is below the
 * stock's history date. The body holds the exchange, the stock code, each branch code with an
 * 8-bit length, the page size and the sort order. The start and end dates are added only for sort
 * order zero.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;

/**
 * fund detail request sender
 */
class BrokerDetailSender implements RequestWriter {

	final BrokerDetailData owner;

	BrokerDetailSender(BrokerDetailData data) {
		owner = data;
	}

	@Override
	public void writeRequest(OutgoingPacket packet) {
		String s = owner.branch.getExchange();
		if (s != null) {
			String s1 = owner.branch.getCode();
			// With count 0 the rank check is skipped, so the first page is requested; with count
			// 30, items[29]'s rank is compared.
			if (owner.count == 0
					|| ((BrokerDetailItem) owner.items[owner.count - 1]).getRank() < owner.branch
							.history.getDate()) {
				BitWriter writer = new BitWriter(packet.data, 40);
				// exchange
				writer.writeFixedString(s, 2);
				// code length and code
				int i = s1.length();
				writer.writeBits(8, i);
				writer.writeFixedString(s1, i);
				// broker code list
				writer.writeBits(8, owner.list.size());
				for (int j = 0; j < owner.list.size(); j++) {
					writer.writeBits(8, ((BrokerBranch) owner.list.get(j)).getCode().length());
					writer.writeFixedString(((BrokerBranch) owner.list.get(j)).getCode(),
							((BrokerBranch) owner.list.get(j)).getCode().length());
				}
				// page size
				writer.writeBits(8, owner.pageSize);
				// sort order
				writer.writeBits(16, owner.sortOrder);
				// start date
				if (owner.sortOrder == 0) {
					writer.writeBits(16, owner.startDate);
					writer.writeBits(16, owner.endDate);
				}
				// write packet header
				RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
						PacketType.bTA, 43);
			}
		}
	}
}
