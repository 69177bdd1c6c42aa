/*
 * Detail record that reads a 16-bit rank ahead of PriceSpread's fields. The short cast turns raw
 * values above 32767 negative, e.g. 40000 becomes -25536.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
*
* entries of price breakdown
*
*/
public class BrokerDetailItem extends PriceSpread {

	/**
	 * rank number
	 */
	short rank;

	public int getRank() {
		return rank;
	}

	@Override
	void readRecord(BitReader reader, int lockCount) {
		rank = (short) reader.readBits(16);
		super.readRecord(reader, lockCount);
	}
}
