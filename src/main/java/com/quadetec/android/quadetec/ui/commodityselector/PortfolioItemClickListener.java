package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

/**
 * Adds the commodity to the current portfolio, or removes it when it is there.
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
		} else {
			owner.addStockToPortfolio(v, code, owner.getDisplayName(code));
		}
		owner.refreshList();
	}
}
