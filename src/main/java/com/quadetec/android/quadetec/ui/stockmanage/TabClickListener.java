/*
 * Switches the portfolio view between its long tab (bt_more) and its short tab (bt_zero). Each
 * branch first removes pending refreshTask callbacks from the activity's uiHandler. It then
 * updates the cost header, sets the static positionType and the PortfolioView tab flags, loads
 * that side's list once, attaches a new adapter and shows that side's stats. It finishes by
 * running refreshTask directly. The header scroll and button state are reset for every click.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

class TabClickListener implements View.OnClickListener {
	TabClickListener(PortfolioView pv) {
		owner = pv;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds2.bt_more) {
			// longShown and shortShown are always set as opposites. The casts on the next line
			// require PortfolioView.context to be a StockManage_portfolio_managementV2, or a
			// ClassCastException is thrown.
			PortfolioView.longShown = true;
			PortfolioView.shortShown = false;
			((StockManage_portfolio_managementV2) PortfolioView.context).uiHandler.removeCallbacks(((StockManage_portfolio_managementV2) PortfolioView.context).refreshTask);
			String costAvgHeaderStr = owner.getResources().getString(StringIds.stockmanage_portfolio_management_buyprice_avg);
			owner.costAvgHeader.setText(costAvgHeaderStr);
			StockManage_portfolio_managementV2.positionType = PositionSide.Long;
			// cType, the side's index, becomes selectedTab. portfolioType is set separately to 1
			// for long and 2 for short.
			int cType = StockManage_portfolio_managementV2.positionType.getIndex();
			PortfolioView.isSecondTab = false;
			PortfolioView.selectedTab = cType;
			PortfolioView.portfolioType = 1;

			// longLoaded marks the long list as loaded. Later clicks reuse longList instead of
			// reloading it.
			if (!PortfolioView.longLoaded) {
				owner.longList = owner.loadPortfolio(PortfolioView.context, cType);
			}

			// A fresh adapter wraps longList on every click, whether or not the list was reloaded.
			owner.longAdapter = new StockManagePortfolioAdapter(PortfolioView.context, owner.longList, owner.horizontalListView);
			owner.horizontalListView.setAdapter(owner.longAdapter);

			// set the bottom total
			owner.setBottomStasticalData(owner.topStatsMap);
			// Once the flag is set, refreshTask runs directly on the click thread in place of the
			// callbacks removed above.
			PortfolioView.longLoaded = true;
			((StockManage_portfolio_managementV2) PortfolioView.context).refreshTask.run();

		} else if (v.getId() == ResourceIds2.bt_zero) {
			PortfolioView.longShown = false;
			PortfolioView.shortShown = true;
			((StockManage_portfolio_managementV2) PortfolioView.context).uiHandler.removeCallbacks(((StockManage_portfolio_managementV2) PortfolioView.context).refreshTask);
			String costAvgHeaderStr = owner.getResources().getString(Q98StringIds.stockmanage_portfolio_management_shortprice_avg);
			// Single-line mode is set only here, and the long branch leaves it in place.
			owner.costAvgHeader.setSingleLine(true);
			owner.costAvgHeader.setText(costAvgHeaderStr);

			StockManage_portfolio_managementV2.positionType = PositionSide.Short;
			int cType = StockManage_portfolio_managementV2.positionType.getIndex();

			PortfolioView.isSecondTab = true;
			PortfolioView.selectedTab = cType;
			PortfolioView.portfolioType = 2;
			// shortLoaded does the same for the short list held in shortList.
			if (!PortfolioView.shortLoaded) {
				owner.shortList = owner.loadPortfolio(PortfolioView.context, cType);
			}
			owner.shortAdapter = new StockManagePortfolioAdapter(PortfolioView.context, owner.shortList, owner.horizontalListView);
			owner.horizontalListView.setAdapter(owner.shortAdapter);

			// set the bottom total
			owner.setBottomStasticalData(owner.bottomStatsMap);
			PortfolioView.shortLoaded = true;
			((StockManage_portfolio_managementV2) PortfolioView.context).refreshTask.run();
		}

		// Resets the header's horizontal scroll to the left edge for either tab.
		PortfolioView.headScroll.scrollTo(0, 0);
		// When the id matches neither button, selectedTab keeps its previous value.
		owner.setButton(PortfolioView.selectedTab);
	}

	/**
	 * Set once by the constructor. Every resource lookup and list update in onClick goes through
	 * it.
	 */
	final PortfolioView owner;
}
