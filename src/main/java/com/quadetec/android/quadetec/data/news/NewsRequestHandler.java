/*
 * Writes the news sector request. It collects the sortKey of each newsList entry whose type is 0,
 * writes their count and ids into the packet body, then fills the header with the body end offset
 * for News subtype 1.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class NewsRequestHandler implements RequestWriter {
	@Override
	public void writeRequest(OutgoingPacket packet) {
		byte[] bytes = packet.data;
		int sectorCount = 0;

		int i = 0;
		// The first pass counts the matching entries so the id array can be sized exactly.
		for (; i < NewsCache.newsList.size(); i++) {
			if (((NewsCache) NewsCache.newsList.get(i)).getType() == 0) {
				sectorCount++;
			}
		}
		int[] sectorIds = new int[sectorCount];
		int written = 0;
		for (i = 0; i < NewsCache.newsList.size(); i++) {
			if (((NewsCache) NewsCache.newsList.get(i)).getType() == 0) {
				sectorIds[written] = ((NewsCache) NewsCache.newsList.get(i))
						.getSortKey();
				written++;
			}
		}
		// sector count at byte 5, sector ids from byte 6 on
		BitUtil.writeBits(bytes, 40, 8, written);
		// Each id takes two bytes, so the body ends at byte 6 + 2 × count; for example, 3 sectors
		// end at byte 12.
		int start = 6;
		for (i = 0; i < written; i++) {
			BitUtil.writeBits(bytes, start * 8, 16, sectorIds[i]);
			start += 2;
		}
		RequestSender.fillHeader(bytes, start, PacketType.News, 1);
	}
}
