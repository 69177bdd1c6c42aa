/*
 * Daily record that adds no fields; reading is left entirely to PriceTriple.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
*
* entries of broker branch trades
*
*/
public class BrokerDailyResult extends PriceTriple {

	@Override
	void readRecord(BitReader reader) {
		super.readRecord(reader);
	}
}
