/*
 * Decides on each chart draw whether the price mark is shown or cleared for the stock whose update
 * installed this listener.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.news.NewsCache;

class ChartDrawListener implements OnDrawListener
{
	final ChartQuoteListener listener;
	private final StockEntry stock;

	ChartDrawListener(ChartQuoteListener listener, StockEntry stock) {
		this.listener = listener;
		this.stock = stock;
	}
	
	@Override
	public void onDraw(View view) {
		// Draws made while another symbol is selected leave the mark as it is. The stock held here
		// comes from the update that created this listener, not from a fresh lookup.
		if (PortfolioManager.getSelectedSymbol().equals(stock.getKey())){
			// Cached news clears the mark; otherwise it shows only for limit down, unchanged or
			// limit up. itemCache must hold fragment.symbol.
			if (NewsCache.getCommodityNews(listener.fragment.symbol, 
					PortfolioManager.itemCache.get(listener.fragment.symbol).history.getDate()).size() != 0) {
				listener.fragment.clearPriceMark();
			} else {
				if (!stock.history.isLimitDown() && !stock.history.isUnchanged() && !stock.history.isLimitUp()) {
					listener.fragment.clearPriceMark();
				} else if (!stock.history.isLimitDown() && !stock.history.isUnchanged() && !stock.history.isLimitUp()){							
					listener.fragment.clearPriceMark();
				} else {
					listener.fragment.showPriceMark(stock);
				}
			}
		}
	}
}
