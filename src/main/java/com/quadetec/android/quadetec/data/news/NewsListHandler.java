/*
 * Parses a sector news list reply: a date, a sector id and a 16-bit count, then for each entry sn,
 * serial number, time, hadRead and a UTF-8 title. Titles that carry the expected MIME markers are
 * checked against the news table through NewsCache.existsAndMarkRead with type 1 and inserted when
 * new. When status is 0, NewsCache.loadItems reloads the sector's rows.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;

class NewsListHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);
		String content = "";

		int date = bitReader.readBits(16);
		int sectorId = bitReader.readBits(16);
		int count = bitReader.readBits(16);
		int sn = 0;
		int serialNo = 0;
		int time = 0;
		int hadRead = 0;
		int length = 0;
		// An empty reply clears NewsCache.fetching but still reloads the stored rows on status 0.
		if (count != 0) {
			NewsCache.fetching = true;
			for (int i = 0; i < count; i++) {
				sn = bitReader.readBits(16);
				serialNo = bitReader.readBits(32);
				time = bitReader.readBits(11);
				hadRead = bitReader.readBits(2);
				// Three bits are skipped to reach the length field.
				bitReader.readBits(1);
				bitReader.readBits(2);
				length = bitReader.readBits(16);

				byte[] bytes = new byte[length];
				for (int k = 0; k < length; k++)
					bytes[k] = (byte) bitReader.readBits(8);
				try {
					content = new String(bytes, "UTF-8");
					// An entry missing any of the markers is dropped; only the text after the
					// header's blank line is kept as the title.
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
				// The sector id as a decimal string is the lookup id; for example, 12 becomes
				// "12".
				boolean exists = NewsCache.existsAndMarkRead("news", Integer
						.valueOf(sectorId).toString(), serialNo, 1, hadRead,
						date, time, content);
				if (!exists) {
					ContentValues newsDatabase = new ContentValues();
					newsDatabase.put("serialNO", serialNo);
					newsDatabase.put("date", date);
					// A time of 1440 is stored as -1, the same mapping existsAndMarkRead applies.
					if (time == 1440)
						time = -1;
					newsDatabase.put("time", time);
					newsDatabase.put("sectorID", sectorId);
					newsDatabase.put("sn", sn);
					newsDatabase.put("title", content);
					newsDatabase.put("hadRead", 0);
					NewsCache.getDatabase().insert("news", newsDatabase);
				}
			}
			if (packet.status == 0) {
				NewsCache.loadItems("news", Integer.valueOf(sectorId).toString(), 1, -1);
			}
		} else {
			NewsCache.fetching = false;
			if (packet.status == 0)
				NewsCache.loadItems("news", Integer.valueOf(sectorId).toString(), 1, -1);

		}
	}
}
