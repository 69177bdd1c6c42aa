/*
 * Handles one pushed news entry (RT subtype 9). It decodes the serial number, date, time, hadRead,
 * sector id, sn and a UTF-8 title, then inserts the entry into the news table unless
 * existsAndMarkRead finds it. When status is 0, it reloads the sector's rows. Unlike the list
 * handlers, it keeps an entry whose title lacks the header markers.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class NewsPushHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);
		// Set before parsing, so it becomes true even for an entry that is already stored.
		NewsCache.fetching = true;
		String content = "";

		int serialNo = bitReader.readBits(32);
		int date = bitReader.readBits(16);
		int time = bitReader.readBits(11);
		int hadRead = bitReader.readBits(2);
		bitReader.readBits(1);
		bitReader.readBits(2);
		int sectorId = bitReader.readBits(16);
		int sn = bitReader.readBits(16);
		int length = bitReader.readBits(16);

		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++)
			bytes[i] = (byte) bitReader.readBits(8);
		try {
			content = new String(bytes, "UTF-8");
			// When any marker appears after position 0, the title is cut at indexOf(CRLF CRLF) +
			// 4; otherwise the whole decoded text is kept.
			if (content.indexOf("text/plain") > 0
					|| content.indexOf("utf-8") > 0
					|| content.indexOf("quoted-printable") > 0
					|| content.indexOf("\r\n\r\n") > 0) {
				content = content.substring(content.indexOf("\r\n\r\n") + 4);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new ArrayList();

		boolean exists = NewsCache.existsAndMarkRead("news",
				Integer.valueOf(sectorId).toString(), serialNo, 1, hadRead,
				date, time, content);
		if (!exists) {
			ContentValues newsDatabase = new ContentValues();
			newsDatabase.put("serialNO", serialNo);
			newsDatabase.put("date", date);
			// Unlike the list handlers, time is stored as received, with no mapping of 1440 to -1.
			newsDatabase.put("time", time);
			newsDatabase.put("sectorID", sectorId);
			newsDatabase.put("sn", sn);
			newsDatabase.put("title", content);
			newsDatabase.put("hadRead", 0);
			NewsCache.getDatabase().insert("news", newsDatabase);
		}

		if (packet.status == 0)
			NewsCache.loadItems("news", Integer.valueOf(sectorId).toString(), 1, -1);
	}
}
