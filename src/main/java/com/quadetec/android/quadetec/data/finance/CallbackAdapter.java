/*
 * Forwards quote notifications to the TradeTableListBase it was built with: each onQuote call,
 * whichever stock it carries, makes that owner send one request.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

//QuoteListener adapter
class CallbackAdapter implements QuoteListener {

	final TradeTableListBase owner;

	CallbackAdapter(TradeTableListBase tablelist) {
		owner = tablelist;
	}

	@Override
	public void onQuote(StockEntry stock) {
		owner.sendRequest();
	}
}
