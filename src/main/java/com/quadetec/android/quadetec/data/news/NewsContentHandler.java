/*
 * Decodes a news body reply that may span several packets. The bytes after the first CRLF CRLF in
 * each packet are appended to NewsCache.bodyBytes, and a packet with status 0 turns the collected
 * bytes into the body text. Type 0 bodies are matched by serial number, first in NewsManager's
 * in-memory list when an item listener is set, otherwise in the commodityNews table. Type 1 bodies
 * are matched in the news table by date, sector id and sn. A matched row gets the content and
 * hadRead 1, then loadItem passes the item on.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;
import android.database.Cursor;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.util.ArrayList;
import java.util.List;

class NewsContentHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);
		String content = "";
		boolean cacheNeedsUpdating = false;

		// Type selects the key that follows: 0 gives a 32-bit serial number, and 1 gives date,
		// sector id and sn. Any other value reads no key.
		int type = bitReader.readBits(8);
		int serialNo = 0;
		int date = 0;
		int sectorId = 0;
		int sn = 0;
		if (type == 0)
			serialNo = bitReader.readBits(32);
		else if (type == 1) {
			date = bitReader.readBits(16);
			sectorId = bitReader.readBits(16);
			sn = bitReader.readBits(16);
		}
		// The body comes as totalSeqNO blocks of currentSeqNO bytes each.
		int totalSeqNO = bitReader.readBits(8);
		int currentSeqNO = bitReader.readBits(16);

		// Created on the first packet and set back to null once the body is assembled, so bytes
		// collect across packets until status 0.
		if (NewsCache.bodyBytes == null)
			NewsCache.bodyBytes = new ArrayList();

		List bytes = new ArrayList();
		for (int i = 0; i < totalSeqNO; i++) {
			bytes.clear();
			for (int j = 0; j < currentSeqNO; j++) {
				bytes.add((byte) bitReader.readBits(8));
			}
			// keep only what follows the blank line ending the headers
			for (int j = 0; j + 3 < bytes.size(); j++) {
				// A block with no CRLF CRLF adds nothing. A match at j drops bytes 0 to j+3; for
				// example, a header ending at j=10 keeps the bytes from index 14 on.
				if (((Byte) bytes.get(j)) == 13 && ((Byte) bytes.get(j + 1)) == 10 && ((Byte) bytes.get(j + 2)) == 13 && ((Byte) bytes.get(j + 3)) == 10) {
					NewsCache.bodyBytes.addAll(bytes.subList(j + 4, bytes.size()));
					break;
				}

			}
		}

		// A packet with status 1 only collects bytes.
		if (packet.status != 1) {
			if (packet.status == 0) {
				byte[] ids = new byte[NewsCache.bodyBytes.size()];
				for (int i = 0; i < NewsCache.bodyBytes.size(); i++)
					ids[i] = ((Byte) NewsCache.bodyBytes.get(i));
				NewsCache.bodyBytes = null;
				String utf8;
				try {
					// Decoded with the platform default charset.
					utf8 = new String(ids);
				} catch (Exception e) {
					e.printStackTrace();
					utf8 = "";
				}
				boolean append = utf8.equals("\n");
				// An empty body or a lone newline becomes a fixed placeholder; otherwise every
				// newline becomes <br>.
				utf8 = ((utf8.length() == 0) | append) ? "無內文" : utf8.replaceAll("\n", "<br>");
				content = utf8;
			}
			if (type == 0 && packet.status == 0) {
				if (NewsCache.itemListener != null) {
					// When an in-memory item matches, it is updated and the handler returns
					// without touching the database.
					for (int i = 0; i < NewsManager.getNewsList().size(); i++) {
						if (((NewsItem) NewsManager.getNewsList().get(i)).getSerialNo() == serialNo) {
							((NewsItem) NewsManager.getNewsList().get(i)).setContent(content);
							NewsCache.notifyItemListener((NewsItem) NewsManager.getNewsList().get(i));
							return;
						}
					}
				}
				Cursor cursor = NewsCache.getDatabase().queryAll("commodityNews");
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// Column 0 holds the serial number.
					if (cursor.getInt(0) == serialNo) {
						ContentValues values = new ContentValues();
						values.put("content", content);
						values.put("hadRead", 1);
						NewsCache.getDatabase().update("commodityNews", values, "serialNO=" + serialNo, null);
						cacheNeedsUpdating = true;
						break;
					}
				}
				cursor.close();
			} else if (type == 1 && packet.status == 0) {

				Cursor cursor = NewsCache.getDatabase().queryAll("news");
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// Columns 4, 3 and 1 are compared with sn, sector id and date.
					if (cursor.getInt(4) == sn && 
							cursor.getInt(3) == sectorId && 
							cursor.getInt(1) == date) {
						ContentValues values = new ContentValues();
						values.put("content", content);
						values.put("hadRead", 1);
						NewsCache.getDatabase().update("news", values, "serialNO=" + cursor.getInt(0), null);
						cacheNeedsUpdating = true;
						break;
					}
				}
				cursor.close();
			}

			// Only an updated database row triggers loadItem.
			if (cacheNeedsUpdating && packet.status == 0) {
				if (type == 0) {
					NewsCache.loadItem("commodityNews",NewsCache.currentCommodityId, 0, serialNo);
				} else if (type == 1)  {
					NewsCache.loadItem("news", Integer.valueOf(sectorId).toString(),1, NewsCache.latestSectorId);
				}
			}
		}
	}
}
