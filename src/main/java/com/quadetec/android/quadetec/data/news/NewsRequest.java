/*
 * Fills the body of a News request packet from its arguments: the symbol in args[0] and the
 * maximum count in args[1].
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class NewsRequest implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket packet) {
		byte[] buffer = packet.data;
		String current = (String) packet.args[0];
		// The symbol must have an itemCache entry, otherwise getLastPrice is called on null.
		int lastPrice = PortfolioManager.itemCache.get(current)
				.getLastPrice();
		int maxCount = (Integer) packet.args[1];
		int latestDate = NewsCache.getTodayDate();
		// Body fields start at bit 40 (byte 5) and end at bit 120, which is 15 bytes, the length
		// passed to fillHeader; the last two fields carry the constants 30 and 1.
		BitUtil.writeBits(buffer, 40, 32, lastPrice);
		BitUtil.writeBits(buffer, 72, 16, maxCount);
		BitUtil.writeBits(buffer, 88, 16, latestDate);
		BitUtil.writeBits(buffer, 104, 8, 30);
		BitUtil.writeBits(buffer, 112, 8, 1);
		RequestSender.fillHeader(buffer, 15, PacketType.News, 4);
	}

}
