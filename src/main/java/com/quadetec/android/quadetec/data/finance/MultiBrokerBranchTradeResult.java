/*
 * Multi-branch trade record that reads its Commodity through
 * MultiBrokerBranchTradeData.parseTradeRecord before PriceBar's fields, so the commodity bits lead
 * each record.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
*
* entries of multiple broker branch trades
*
*/
public class MultiBrokerBranchTradeResult extends PriceBar {

	/**
	 * entry's commodity
	 */
	private Commodity commodity;

	@Override
	void readRecord(BitReader reader) {

		commodity = MultiBrokerBranchTradeData.parseTradeRecord(reader);

		super.readRecord(reader);
	}
}
