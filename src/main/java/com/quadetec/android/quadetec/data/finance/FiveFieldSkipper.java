/*
 * Steps over five floats, the same fields RevenueRecords.createRecord reads, so each stored
 * revenue blob spans exactly one row.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class FiveFieldSkipper implements QuoteListener {
	@Override
	public void onData(BitReader decoder) {
			decoder.readFloat();
			decoder.readFloat();
			decoder.readFloat();
			decoder.readFloat();
			decoder.readFloat();
	}
}
