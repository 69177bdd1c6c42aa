/*
 * Switches the summary view between its long list (bt_more) and its short list (bt_zero). Each
 * branch sets the average-price headers, the static assetType, currentSide and tradeSide (1 for
 * long, 2 for short). It loads that side's summary once, puts a new adapter on positionListView
 * and shows that side's stats. The static flags persist across views, so a list loaded once is
 * reused later.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

class PerformanceTabClickListener implements View.OnClickListener {
	final PortfolioSummaryView owner;

	PerformanceTabClickListener(PortfolioSummaryView pv) {
		owner = pv;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds2.bt_more) {
			String priceAvgStr = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price_avg);
			String costAvgStr = owner.getResources().getString(StringIds.stockmanage_portfolio_management_cost_avg);
			owner.priceAvgTextView.setText(priceAvgStr);
			owner.buyPriceAvgTextView.setText(costAvgStr);
			// assetType is static on the performance screen, so other code reading it sees the
			// side chosen here.
			StockManage_performance_managementV2.assetType = PositionSide.Long;
			owner.currentSide = StockManage_performance_managementV2.assetType.getIndex();
			PortfolioSummaryView.tradeSide = 1;
			// showTradeCount works as the long side's loaded flag. loadSummary runs only while it
			// is false, and later clicks reuse unusedList.
			if (!PortfolioSummaryView.showTradeCount) {
				owner.unusedList = owner.loadSummary(PortfolioSummaryView.context, owner.currentSide);
			}

			// A new adapter is built on every click, even when the list is reused.
			owner.longListAdapter = new PortfolioAdapter(PortfolioSummaryView.context, owner.unusedList, owner.positionListView);
			owner.positionListView.setAdapter(owner.longListAdapter);

			owner.setBottomStasticalData(owner.longStats);
			PortfolioSummaryView.showTradeCount = true;
		} else if (v.getId() == ResourceIds2.bt_zero) {
			String coverPriceAvgStr = owner.getResources().getString(StringIds.stockmanage_portfolio_management_coverprice_avg);
			String shortPriceAvgStr = owner.getResources().getString(Q98StringIds.stockmanage_portfolio_management_shortprice_avg);
			// Single-line mode is set only in the short branch, and the long branch does not reset
			// it.
			owner.priceAvgTextView.setSingleLine(true);
			owner.buyPriceAvgTextView.setSingleLine(true);
			owner.priceAvgTextView.setText(coverPriceAvgStr);
			owner.buyPriceAvgTextView.setText(shortPriceAvgStr);
			StockManage_performance_managementV2.assetType = PositionSide.Short;

			owner.currentSide = StockManage_performance_managementV2.assetType.getIndex();
			PortfolioSummaryView.tradeSide = 2;

			// showGainPercent plays the same role for the short list kept in unusedList2.
			if (!PortfolioSummaryView.showGainPercent) {
				owner.unusedList2 = owner.loadSummary(PortfolioSummaryView.context, owner.currentSide);
			}

			owner.shortListAdapter = new PortfolioAdapter(PortfolioSummaryView.context, owner.unusedList2, owner.positionListView);
			owner.positionListView.setAdapter(owner.shortListAdapter);
			owner.setBottomStasticalData(owner.shortStats);
			PortfolioSummaryView.showGainPercent = true;

		}
		// Runs for any view id, even one that matches neither button, with currentSide left as it
		// was.
		owner.setButton(owner.currentSide);
	}
}
