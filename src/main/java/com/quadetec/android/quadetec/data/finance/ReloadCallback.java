/*
 * On every quote notification, whatever the stock, resets the RecordBuffer given at construction.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class ReloadCallback implements QuoteListener {

	final RecordBuffer owner;

	ReloadCallback(RecordBuffer owner){
		this.owner = owner;
	}

	@Override
	public void onQuote(StockEntry stock) {
		owner.reset();
	}
}
