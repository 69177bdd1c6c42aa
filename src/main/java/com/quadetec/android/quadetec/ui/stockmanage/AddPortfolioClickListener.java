/*
 * Opens the add-portfolio screen in record mode 1 through the owner's contextAlt. The
 * "shortOrlong" extra tells that screen whether tab index 0 is selected.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

@SuppressWarnings("rawtypes")
class AddPortfolioClickListener implements View.OnClickListener {
	final PortfolioView owner;

	@SuppressWarnings("unchecked")
	AddPortfolioClickListener(PortfolioView pv) {
		owner = pv;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// A selectedTab of 0 gives true, and any other index gives false.
		bundle.putBoolean("shortOrlong", PortfolioView.selectedTab == 0 ? true : false);
		bundle.putInt("recordmode", 1);
		Intent intent = new Intent();
		intent.setClass(owner.contextAlt, StockManage_addPortfolioV2.class);
		intent.putExtras(bundle);
		// The same bundle is attached again here, so the extras match those set above.
		owner.contextAlt.startActivity(intent.putExtras(bundle));
	}
}
