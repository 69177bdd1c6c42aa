package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * Steps over count items of two prefixed strings (code and name) and two floats each, as HolderInfoItem reads them. The count is narrowed to a byte.
 */
class RepeatedSkipper implements QuoteListener {
	
	private final byte count;
	
	public RepeatedSkipper(int i){
		count = (byte)i;
	}

	@Override
	public void onData(BitReader decoder) {
		for (int i = 0; i < count; i++) {
			decoder.skipPrefixedBytes();
			decoder.skipPrefixedBytes();
			decoder.readFloat();
			decoder.readFloat();
		}
	}
}
