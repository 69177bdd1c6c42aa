/*
 * Steps over an 8-bit count of items laid out as HolderTransferItem.read expects them. The items
 * carry no length prefix, so these fields must match that reader exactly.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class HolderTransferSkipper implements QuoteListener {

	@Override
	public void onData(BitReader reader) {
		int i = reader.readBits(8);
		if (i != 0)
			for (int j = 0; j < i; j++) {
				reader.skipBits(16);
				reader.skipPrefixedBytes();
				reader.skipPrefixedBytes();
				reader.readFloat();
				reader.readFloat();
				reader.readFloat();
				reader.skipBits(16);
				reader.readFloat();
			}
	}
}
