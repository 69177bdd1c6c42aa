/*
 * Parses a commodity news list reply into the commodityNews table. Each entry is decoded from the
 * bit stream, and its title is kept only when it carries the expected MIME header markers. The
 * entry is then checked against stored rows through NewsCache.existsAndMarkRead and inserted when
 * it is new. When packet.status is 0, NewsCache.loadItems reloads that commodity's rows and
 * notifies the commodity list and refresh callbacks.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.io.UnsupportedEncodingException;

/**
 * Handles commodity news lists (News subtype 4) for the stock in packet.symbol; replies for unknown
 * stocks are ignored. Each entry starts with a 32-bit serial number, then date, time, hadRead,
 * sector id, sn and a UTF-8 title with a length prefix.
 */
class CommodityNewsHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);
		String content = "";

		// The entry count is an 8-bit field, so one packet holds at most 255 entries.
		int count = bitReader.readBits(8);
		StockEntry commodityInfo = QuoteData.findStock(packet.symbol);
		// A reply for a stock that QuoteData does not know is skipped without reading any entries.
		if (commodityInfo != null) {
			String commodityId = commodityInfo.getKey();
			int date = 0;
			int time = 0;
			int hadRead = 0;
			int sectorId = 0;
			int sn = 0;
			int length = 0;
			int ext = 0;
			for (int i = 0; i < count; i++) {
				ext = bitReader.readBits(32);
				date = bitReader.readBits(16);
				time = bitReader.readBits(11);
				hadRead = bitReader.readBits(2);
				// The three bits after hadRead are read and discarded, which keeps the stream
				// aligned with the sector id.
				bitReader.readBits(1);
				bitReader.readBits(2);
				sectorId = bitReader.readBits(16);
				sn = bitReader.readBits(16);
				length = bitReader.readBits(16);

				// A zero length gives an empty title, which fails the marker check, so the entry
				// is skipped.
				byte[] bytes = new byte[length];
				for (int k = 0; k < length; k++)
					bytes[k] = (byte) bitReader.readBits(8);
				try {
					content = new String(bytes, "UTF-8");
					// An entry whose title lacks any one of the four markers is dropped. Otherwise
					// only the text after the first blank line (CRLF CRLF) is kept as the title.
					if (content.indexOf("text/plain") < 0
							|| content.indexOf("utf-8") < 0
							|| content.indexOf("quoted-printable") < 0
							|| content.indexOf("\r\n\r\n") < 0) {
						continue;
					}
					content = content
							.substring(content.indexOf("\r\n\r\n") + 4);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Type 0 looks the row up by serial number alone. An existing row with hadRead 1
				// is deleted and reported as absent, so it is reinserted below as unread.
				boolean exists = NewsCache.existsAndMarkRead("commodityNews",
						commodityId, ext, 0, hadRead, date, time, content);
				if (!exists) {
					ContentValues newsDatabase = new ContentValues();
					newsDatabase.put("commodityID", commodityId);
					newsDatabase.put("sn", sn);
					newsDatabase.put("date", date);
					// A time of 1440 is stored as -1, the same mapping existsAndMarkRead applies
					// before its lookup.
					if (time == 1440)
						time = -1;
					newsDatabase.put("time", time);
					newsDatabase.put("sectorID", sectorId);
					newsDatabase.put("serialNO", ext);
					newsDatabase.put("title", content);
					newsDatabase.put("hadRead", 0);
					NewsCache.getDatabase().insert("commodityNews",
							newsDatabase);
				}
			}
			// If the trailing flag byte is 1, a 16-bit field follows; it is read and ignored.
			if (bitReader.readBits(8) == 1) {
				bitReader.readBits(16);
			}
			// With any other status the rows are only stored and nothing is reloaded or notified.
			if (packet.status == 0) {
				NewsCache.fetching = true;
				NewsCache.loadItems("commodityNews", commodityId, 0, -1);
			}
		}
	}
}
