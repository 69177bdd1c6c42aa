/*
 * Closes the add-portfolio screen when its cancel control is clicked, by finishing the owning
 * activity.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final StockManage_addPortfolioV2 owner;

	CancelClickListener(StockManage_addPortfolioV2 owner1) {
		super();
		owner = owner1;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
