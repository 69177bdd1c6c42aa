package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

/**
 * Adds the commodity to the current portfolio, or removes it when it is there. No stock is added
 * once the portfolios hold the product's maximum number of stocks.
 */
class PortfolioItemClickListener implements View.OnClickListener {
	final ManagePortfolio_add_q98k owner;
	private final String code;

	PortfolioItemClickListener(ManagePortfolio_add_q98k owner, String code) {
		this.owner = owner;
		this.code = code;
	}

	public void onClick(View v) {
		if (owner.isInPortfolio(code)) {
			owner.removeStock(v, code);
		} else if (PortfolioManager.getItemCount() >= owner.maxPortfolioItems()) {
			ToastUtil.show(owner, StringIds.WatchList_portfolio_over_limit);
		} else {
			owner.addStockToPortfolio(v, code, owner.getDisplayName(code));
		}
		owner.refreshList();
	}
}
