/*
 * Steps over one float, the single value SwitchedRecordSet.createRecord reads into a FloatRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class OneFieldSkipper implements QuoteListener {
	
	@Override
	public void onData(BitReader decoder) {
			decoder.readFloat();
	}

}
