/*
 * Skips count records without storing them; each record is two length-prefixed byte strings and
 * four doubles, the layout BoardHoldingListBase.readFields reads.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ByteSkipper implements QuoteListener {

	private final byte count;

	public ByteSkipper(int count) {
		this.count = (byte) count;
	}

	@Override
	public void onData(BitReader r) {
		// count & 0xFF restores the 0 to 255 range.
		for (int i = 0; i < (count & 0xFF); ++i) {
			r.skipPrefixedBytes();
			r.skipPrefixedBytes();
			r.readDouble();
			r.readDouble();
			r.readDouble();
			r.readDouble();
		}
	}
}
