/*
 * Steps over a count-prefixed list of holder-transfer items in the order
 * HolderTransferNewItem.read reads them. Strings are skipped by their prefixes and floats are read
 * and discarded.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class HolderTransferNewSkipper implements QuoteListener {

	@Override
	public void onData(BitReader reader) {
		int i = reader.readBits(8);
		if (i != 0)
			for (int j = 0; j < i; j++) {
				// Updates the same static padBytes and sizeKey as the item reader, so bytes beyond
				// the known fields are skipped the same way.
				HolderTransferNewRecords.padBytes = reader.readBits(8);
				HolderTransferNewRecords.sizeKey = reader.position;
				reader.skipBits(16);
				reader.skipPrefixedBytes();
				reader.skipPrefixedBytes();
				reader.readFloat();
				reader.readFloat();
				reader.readFloat();
				reader.skipBits(16);
				reader.readFloat();
				reader.skipPrefixedBytes();
				if (HolderTransferNewRecords.padBytes * 8 > reader.position
						- HolderTransferNewRecords.sizeKey) {
					reader.skipBits(HolderTransferNewRecords.padBytes * 8
							- (reader.position - HolderTransferNewRecords.sizeKey));
				}
			}
	}
}
