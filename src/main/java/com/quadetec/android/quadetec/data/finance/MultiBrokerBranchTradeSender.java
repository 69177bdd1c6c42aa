/*
 * Writes a multi-branch trade request only while the current stock's history date, read through
 * getDetailCount, exceeds the owner's page index. With no current stock that value is 0, so with
 * pageIndex 0 nothing is written. The body lists every branch code with an 8-bit length, then the
 * date range amount, the dates when that amount is zero, an item count and the sort ordinal.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;

/**
 * trade detail request sender
 */
class MultiBrokerBranchTradeSender implements RequestWriter {

	final MultiBrokerBranchTradeData owner;

	MultiBrokerBranchTradeSender(MultiBrokerBranchTradeData data) {
		owner = data;
	}

	@Override
	public void writeRequest(OutgoingPacket packet) {
		// send request when count is great than cursor
		if (MultiBrokerBranchTradeData.getDetailCount() > owner.pageIndex) {
			BitWriter writer = new BitWriter(packet.data, 40);
			// broker list
			int i = owner.list.size();
			writer.writeBits(8, i);
			for (int j = 0; j < i; j++) {
				writer.writeBits(8, ((BrokerBranch) owner.list.get(j)).getCode().length());
				writer.writeFixedString(((BrokerBranch) owner.list.get(j)).getCode(),
						((BrokerBranch) owner.list.get(j)).getCode().length());
			}
			// number of date range
			writer.writeBits(16, owner.dateRange.getAmount());
			// start date
			if (owner.dateRange.getAmount() == 0) {				
				// Amount zero adds these two 16-bit dates, making 48 bits for the range section;
				// any other amount writes only its 16 bits.
				writer.writeBits(16, owner.startDate);
				writer.writeBits(16, owner.endDate);
			}			
			// total item
			writer.writeBits(8, 30);
			// sort order
			writer.writeBits(8, owner.sortOrder.ordinal());
			// write packet header
			RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
					PacketType.bTA, 44);			
		}
	}
}
