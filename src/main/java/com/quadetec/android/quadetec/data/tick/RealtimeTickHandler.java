/*
 * Applies a realtime tick for the single symbol named in the packet to that symbol's QuoteData,
 * forwarding unknown symbols to fallbackHandler. A 16-bit mask, a price and a status are always
 * read, followed by optional fields gated by mask bits 0 to 5. Optional numeric fields that are
 * absent default to 0 and still overwrite the stored values, while priceFlag and marketFlag change
 * only when present. The entry is published when the packet status is 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class RealtimeTickHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet pi) {

		StockEntry pie = QuoteData.findStock(pi.symbol);
		if (pie == null) {
			if (QuoteData.fallbackHandler != null)
				QuoteData.fallbackHandler.onResponse(pi);
			return;
		}

		Log.d("NewTick", "8-1   pi.getName() = " + pie.getDisplayName());

		QuoteData md = pie.history;

		BitReader br = new BitReader(pi.data, pi.length * 8);
		// presence mask for the optional fields below
		int flag = br.readBits(16);
		double p0 = br.readDouble();
		int status = br.readBits(16);

		long serverTime = 0;
		double sellVolume = 0, buyVolume = 0, openInterest = 0;
		double buy5 = 0;
		if (((flag >> 0) & 0x01) == 1) {
			serverTime = (long) br.readDouble();
		}
		if (((flag >> 1) & 0x01) == 1) {
			sellVolume = br.readDouble();
			buyVolume = br.readDouble();
		}
		if (((flag >> 2) & 0x01) == 1) {
			openInterest = br.readDouble();
		}
		if (((flag >> 3) & 0x01) == 1) {
			md.priceFlag = (byte) br.readBits(8);
		}
		if (((flag >> 4) & 0x01) == 1) {
			md.marketFlag = (byte) br.readBits(8);
		}
		if (((flag >> 5) & 0x01) == 1) {
			buy5 = br.readDouble();
		}

		// The status flags are applied before the new close price and volumes are stored.
		QuoteData.applyFlags(md, status);

		md.closePrice = (float) p0;
		md.sellVolume = (float) sellVolume;
		md.buyVolume = (float) buyVolume;
		md.serverTime = serverTime;
		md.openInterest = openInterest;
		md.buy5 = buy5;

		if (pi.status == 0) {
			QuoteData.publish(pie);
		}
	}
}
