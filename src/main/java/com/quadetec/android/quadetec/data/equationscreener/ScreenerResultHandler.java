/*
 * Decodes a screener result packet into shared eq_paser state. The packet holds an 8-bit header
 * and a 16-bit result code, then up to 255 commodities read through QuoteData inside a batch. Each
 * kept commodity adds its full code to eq_paser.codes and a result item with zero volume to
 * eq_paser.results, and its attached fields are skipped. The report goes out through
 * eq_paser.notifyResult, tagged with eq_paser.requestSn.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

public class ScreenerResultHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BitReader reader = new BitReader(packet.data, packet.length * 8);
		int header = reader.readBits(8);
		eq_paser.resultCode = reader.readBits(16);
		if (eq_paser.resultCode == eq_paser.expectedCode) {
			// On the expected code, the reported result code is 0xFFFE rather than the code read
			// from the packet.
			eq_paser.notifyResult(header, eq_paser.requestSn, 0, 0xFFFE, eq_paser.results, "");
			return;
		}
		eq_paser.itemCount = reader.readBits(8);
		beginBatch();
		for (int i = 0; i < eq_paser.itemCount; i++) {
			eq_paser.currentItem = readItem(reader);
			// The check comes after the commodity is read, so once codes holds 100 entries, that
			// commodity is dropped and the rest of the packet is left unread.
			if (eq_paser.codes.size() >= 100) break;
			eq_paser.codes.add(eq_paser.currentItem.getFullCode());
			eq_paser.results.add(new eq_paser.resultitem(eq_paser.currentItem.getFullCode(), 0));
			int fieldCount = reader.readBits(8);
			// skip the fields attached to each item
			for (int k = 0; k < fieldCount; k++) {
				// Each field is an 8-bit byte length, that many bytes, then 32 more bits; a length
				// of 4 consumes 8 + 32 + 32 = 72 bits.
				int fieldLength = reader.readBits(8);
				reader.skipBits(fieldLength * 8);
				reader.skipBits(32);
			}
		}
		endBatch();
		if (packet.status == 0) {
			eq_paser.notifyResult(header, eq_paser.requestSn, 0, eq_paser.resultCode, eq_paser.results, "");
		}
	}
	private static Commodity readItem(BaseBitReader reader) {
		return QuoteData.readCommodity(reader);
    }
	
	private static void beginBatch() {
    	QuoteData.beginBatch();
    }
    
	private static void endBatch() {
		QuoteData.endBatch();
	}
}
