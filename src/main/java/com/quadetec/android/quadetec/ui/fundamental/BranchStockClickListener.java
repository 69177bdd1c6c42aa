/*
 * Opens the stock chart tabs for a tapped row in the branch trade ranking. Before launching, it
 * publishes the row's quote and the full ranked symbol list through static fields on
 * FundamentalBroker and PortfolioManager.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTradeResult;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;

class BranchStockClickListener implements AdapterView.OnItemClickListener {

	final BrokerBranchInOut activity;
	
	BranchStockClickListener(BrokerBranchInOut activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if (!activity.ignoreClick) {
			final BrokerBranchTradeResult item = (BrokerBranchTradeResult) DataDispatcher.getTitleHandler().getResults().get(position);
			// The cached quote history is used when the stock is in PortfolioManager.itemCache.
			// Otherwise a fresh QuoteData for the code supplies the values.
			QuoteData quote = PortfolioManager.itemCache.containsKey(item.getStock().getFullCode()) ? PortfolioManager.itemCache.get(item.getStock().getFullCode()).history : new QuoteData(item.getStock().getFullCode());
			// Slots 0 to 4 hold open, high, low, last price and change, in that order.
			FundamentalBroker.priceHistory[0] = quote.getOpenPrice();
			FundamentalBroker.priceHistory[1] = quote.getHighPrice();
			FundamentalBroker.priceHistory[2] = quote.getLowPrice();
			FundamentalBroker.priceHistory[3] = quote.getLastPrice();
			FundamentalBroker.priceHistory[4] = quote.getChange();

			PortfolioManager.setPrimarySymbol(item.getStock().getFullCode());
			PortfolioManager.selectSymbol(item.getStock().getFullCode());
			StockEntry clicked = (StockEntry) PortfolioManager.itemCache.get(item.getStock().getFullCode());
			// The list is rebuilt in result order so the opened screen can move between the same
			// ranked stocks.
			BrokerBranchInOut.stockIds.clear();
			for (int index = 0; index < DataDispatcher.getTitleHandler().getResults().size(); index++) {
				BrokerBranchInOut.stockIds.add(((BrokerBranchTradeResult) DataDispatcher.getTitleHandler().getResults().get(index)).getStock().getFullCode());
			}

			PortfolioManager.setFilteredSymbols(BrokerBranchInOut.stockIds);
			FundamentalBroker.brokerName = BrokerBranchCache.getBranch(BrokerBranchInOut.selectedBranch).getName();

			// When the stock is not cached, nothing is launched, but the selected symbol, filtered
			// list, price slots and broker name above have already changed.
			if (clicked == null) {
				return;
			}
			
			Commodity stockInfo = Commodity.cacheHolder.get(clicked.getKey());

			Bundle extras = new Bundle();
			extras.putString("StockName", clicked.getDisplayName());
			extras.putString("Id", item.getStock().getFullCode());

			// Warrants get a different Location value from all other categories.
			if (stockInfo.getCategory() == SecurityType.Warrant) {
				extras.putString("Location", "0:0");
			} else {
				extras.putString("Location", "3:4");
			}
			
			FundamentalBroker.isLoaded = true;
			FundamentalBroker.periodType = BrokerBranchInOut.periodType;
			BrokerBranchInOut.activity.startActivityForResult(new Intent(BrokerBranchInOut.activity, FragmentTabActivity.class).putExtras(extras), 0);
		}
		// Whenever ignoreClick was set, this line clears it, so it suppresses exactly one click.
		activity.ignoreClick = false;
	}
}
