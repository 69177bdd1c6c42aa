/*
 * Decodes one screener detail response with a bit reader. It first reads a header whose optional
 * fields are chosen by flags in a key from eq_paser.readKey, then a body of commodity items, each
 * with an average volume and a list of named float properties. Results go into shared static
 * fields on eq_paser (resultCode, itemCount, currentItem, results) and are reported through
 * eq_paser.notifyResult. Commodity reads are bracketed by QuoteData.beginBatch and endBatch, and
 * the final report is sent only when packet.status is 0.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.List;

public class ScreenerDetailHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		// The reader's limit is in bits, so a 10-byte packet allows 80 bits.
		BitReader reader = new BitReader(packet.data, packet.length * 8);
		// The first 16 bits give the header length in bytes, counted from just after this field;
		// headLimitPos marks where that count starts.
		int headerId = reader.readBits(16);
		int headLimitPos = reader.position;
		String variant = eq_paser.readKey(reader);
		int index = -1;
		String extra = "";
		if (eq_paser.hasFlag(variant, 0))
			index = reader.readBits(16);
		if (eq_paser.hasFlag(variant, 1))
			reader.readBits(16);
		
		if (eq_paser.hasFlag(variant, 2))
			extra = reader.readPrefixedString();
		// skip any unread bytes of the header
		headerId -= (reader.position - headLimitPos)/8;
		// Example: a 6-byte header where the flagged fields consumed 40 bits leaves 6 - 5 = 1 byte
		// to skip; a zero or negative remainder skips nothing.
		if(headerId>0)
			reader.skipBytes(headerId);
		
		// bodyLength is in bytes from posStart and is used after the items to skip any trailing
		// body bytes.
		int bodyLength = reader.readBits(16);
		int posStart = reader.position;
		int header = reader.readBits(8);
		eq_paser.resultCode = reader.readBits(16);
		// On the expected code, the handler reports at once with level 0 and the results list
		// unchanged, without reading level or items.
		if (eq_paser.resultCode == eq_paser.expectedCode) {
			eq_paser.notifyResult(header, index, 0, eq_paser.resultCode, eq_paser.results, extra);
			return;
		}
		int level = reader.readBits(16);
		eq_paser.itemCount = reader.readBits(8);
		beginBatch();
		// itemCount comes from 8 bits, so one packet carries at most 255 items.
		for (int i = 0; i < eq_paser.itemCount; i++) {
			eq_paser.currentItem = readItem(reader);
			float avgVolume = reader.readFloat();
			eq_paser.resultitem item = new eq_paser.resultitem(eq_paser.currentItem.getFullCode(), avgVolume);
			int propCount = reader.readBits(8);
			String ms = "";
			// Every property's name and float are read whatever the name, so unrecognised names
			// are consumed and ignored, and the reader stays aligned for the next item.
			for (int k = 0; k < propCount; k++) {
				String propName = reader.readPrefixedString();
				float propValue = reader.readFloat();
				if (propName.equals("成交量")) {
					item.setVolume(propValue);
				} else if (propName.equals("漲跌幅(%) ")) {
					item.setChangeRange(propValue);
					ms = ms + "漲跌幅:"+propValue+",";
				} else if (propName.equals("1日前漲跌幅(%) ")) {
					// Both change-range names write the same field, so whichever comes later in
					// the packet wins.
					item.setChangeRange(propValue);
					ms = ms + "漲跌幅:"+propValue+",";
				} else if (propName.contains("本益比")||propName.contains("PE")) {
					ms = ms + "本益比:"+propValue+",";
				} else if (propName.contains("1日前本益比")) {
					ms = ms + "1日前本益比:"+propValue+",";
				} else if (propName.contains("RST_SLP")) {
					ms = ms + "RST_SLP:"+propValue+",";
				} else if (propName.contains("SPT_SLP")) {
					ms = ms + "SPT_SLP:"+propValue+",";
				} else if (propName.contains("VOLA_SPT")) {
					ms = ms + "VOLA_SPT:"+propValue+".";
				}
			}
			// ms only feeds this log line; the matched values other than volume and change range
			// are not stored on the item.
			Log.e("Alex:"+eq_paser.currentItem.getFullCode(), ms);
			eq_paser.results.add(item);
		}
		endBatch();
		// Shifting the 16-bit field right by 15 keeps only its top bit, so step is 0 or 1.
		int step = reader.readBits(16) >> 15;
		// headerId is reused here to hold the body bytes left unread; for example, bodyLength 50
		// with 46 bytes consumed skips 4.
		headerId = bodyLength - (reader.position - posStart)/8;
		if(headerId>0)
			reader.skipBytes(headerId);
		 // With a nonzero status, the items are added to eq_paser.results but no notification is
		 // sent.
		 if (packet.status == 0) {
			 if (step > 0) {
				 // The session is set on every entry in eq_paser.results, not only on the items
				 // read from this packet.
				 for (eq_paser.resultitem rItem : (List<eq_paser.resultitem>) eq_paser.results)
					 rItem.setDataSession(step);
			 }
			 eq_paser.notifyResult(header, index, level, eq_paser.resultCode, eq_paser.results, extra);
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
