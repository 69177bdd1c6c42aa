/*
 * Steps over three floats, one dividend row's cash, stock and rights as
 * DividendRecords.createRecord reads them.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ThreeFieldSkipper implements QuoteListener {
	
	@Override
	public void onData(BitReader decoder) {
			decoder.readFloat();
			decoder.readFloat();
			decoder.readFloat();
	}

}
