/*
 * Resends the news request for the current commodity whenever a quote for that stock arrives, as
 * long as NewsCache.requestSectorId is non-zero.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class NewsDataListener implements QuoteListener {
	@Override
	public void onQuote(StockEntry security) {
		if (NewsCache.currentCommodityId != null && NewsCache.currentCommodityId.equals(security.getKey()) && NewsCache.requestSectorId != 0) {
			RequestSender.sendRequestDefault(new NewsRequest(), new Object[] { security.getKey(),NewsCache.requestSectorId});
		}
	}
}
