package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
*
* entries of broker branch trade summary
*
*/
public class BrokerSummaryResult extends PriceBar {

	/**
	 * rank number
	 */
	short rank;

	public int getRank() {
		return rank;
	}

	@Override
	void readRecord(BitReader reader) {
		// The rank comes first. The sender compares the last rank with the history count to decide
		// whether to ask for more.
		rank = (short) reader.readBits(16);
		super.readRecord(reader);
	}
}
