/*
 * Decodes an EOD screener reply. It reads a header whose declared length may include a status
 * string, then hit entries (6-byte symbol, 16-bit value) that are appended to
 * EquationScreener.results. Each new entry gets the packet's 12-byte text, and the listener is
 * called only when packet.status is 0.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

public class ScreenerResponseHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		String reStatus = "";
		
		BitReader reader = new BitReader(packet.data, packet.length * 8);
		
		int datalength = reader.readBits(16);
		int countStartIndex = reader.position;
		reader.readBits(8);
		reader.readBits(16);
		int totalcount = reader.readBits(16);
		// datalength counts the header bytes after the length field; the fixed part is 5 bytes, so
		// a larger value means a status string follows.
		if (datalength > (reader.position - countStartIndex) / 8) {

			reStatus = reader.readPrefixedString();
			int ddd = (reader.position - countStartIndex) / 8;
			// skip whatever is left of the declared header length
			if (datalength > ddd)
				reader.skipBits((datalength - ddd) * 8);   
		}

		reader.readBits(16);
		
		int commoditysn = reader.readBits(8);
		int hits = reader.readBits(8);
		for (int i = 0; i < hits; ++i) {
			ScreenerResult result = new ScreenerResult();
			String symbol = reader.readUtf8(6);
			int value = reader.readBits(16);  
			
			result.setCommodity(symbol);
			result.setValue(value);
			EquationScreener.results.add(result);
		}
		reader.skipBits(8);
		String text = reader.readUtf8(12);
		// This packet's hits are the last entries in results.
		for (int i = 0; i < hits; ++i) {
			((ScreenerResult) EquationScreener.results.get(EquationScreener.results.size() - hits + i)).setText(text);
		}
		// With a non-zero status the hits are still stored, but the listener is not called, and
		// the next packet adds to the same list.
		if (packet.status == 0 && EquationScreener.listener != null) {

			EquationScreener.listener.onResult(commoditysn, EquationScreener.results, totalcount,reStatus);
		}
	}
}
