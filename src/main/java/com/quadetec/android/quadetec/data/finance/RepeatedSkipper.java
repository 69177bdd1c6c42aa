package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * Steps over count items of two flags and two floats each. The count is narrowed to a byte.
 */
class RepeatedSkipper implements QuoteListener {
	
	private final byte count;
	
	public RepeatedSkipper(int i){
		count = (byte)i;
	}

	@Override
	public void onData(BitReader decoder) {
		for (int i = 0; i < count; i++) {
			decoder.readBits(1);
			decoder.readBits(1);
			decoder.readFloat();
			decoder.readFloat();
		}
	}
}
