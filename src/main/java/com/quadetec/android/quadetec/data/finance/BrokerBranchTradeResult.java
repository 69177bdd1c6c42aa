/*
 * Trade record that reads a Commodity through BrokerBranchTradeData.parseTradeRecord before
 * PriceBar reads its fields, so the commodity bits lead each record.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
*
* entries of broker branch trades
*
*/
public class BrokerBranchTradeResult extends PriceBar {

	/**
	 * entry's commodity
	 */
	private Commodity commodity;

	public Commodity getStock() {
		return commodity;
	}

	@Override
	void readRecord(BitReader reader) {

		commodity = BrokerBranchTradeData.parseTradeRecord(reader);

		super.readRecord(reader);
	}
}
