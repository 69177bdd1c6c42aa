/*
 * Stores each sector's latest serial number from a sector reply in the newsSN table, and raises
 * NewsCache.latestNewsDate to the reply's date when that date is newer. When status is 0, it fires
 * the refresh callback.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class NewsSectorHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader bitReader = new BitReader(packet.data, packet.length * 8);
		// The leading 16-bit field is skipped.
		bitReader.readBits(16);
		int date = bitReader.readBits(16);
		if (NewsCache.latestNewsDate < date)
			NewsCache.latestNewsDate = date;
		int count = bitReader.readBits(8);
		for (int i = 0; i < count; i++) {
			int sectorId = bitReader.readBits(16);
			int latestSerialNo = bitReader.readBits(16);
			ContentValues newsDatabase = new ContentValues();
			newsDatabase.put("sectorID", sectorId);
			newsDatabase.put("date", date);
			newsDatabase.put("latestSN", latestSerialNo);
			NewsCache.getDatabase().insert("newsSN", newsDatabase);
			// The update by sectorID follows the insert, so a row already present for the sector
			// receives the new date and serial number.
			NewsCache.getDatabase().update("newsSN", newsDatabase, "sectorID=" + sectorId,null);
		}
		if (packet.status == 0) {
			NewsCache.notifyRefresh();
		}
	}
}
