/*
 * Switches the performance details screen between its long and short views when one of its two
 * mode buttons is clicked. Each branch relabels the two price headers, swaps which button can be
 * clicked, writes the side into the static assetType of StockManage_performance_managementV2
 * (which RemoveConfirmListener later reads), records viewMode, reloads the rows and installs a
 * fresh adapter.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

class ModeButtonClickListener implements View.OnClickListener {
	final StockManageView_details_performanceV2 owner;

	ModeButtonClickListener(StockManageView_details_performanceV2 owner1) {
		super();
		owner = owner1;
	}

	public void onClick(View v) {
		if(v.getId() == ResourceIds2.bt_more) {
			String text1 = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price1);
			String text2 = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price2);
			owner.price1View.setText(text1);
			owner.price2View.setText(text2);
			owner.longButton.setClickable(false); // Long button is disabled.
			owner.shortButton.setClickable(true); // Short button is enabled.
			StockManage_performance_managementV2.assetType = PositionSide.Long; // Long position.
			owner.viewMode = 0;

			owner.loadDetails();
			// The adapter takes the list in owner.rows when it is built, so it is created after
			// loadDetails; long rows use primaryAdapter, the adapter RemoveConfirmListener
			// refreshes for index 0.
			owner.primaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
			owner.listView.setAdapter(owner.primaryAdapter);
		}
		else if(v.getId() == ResourceIds2.bt_zero) {
			String text1 = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price11);
			String text2 = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price22);
			owner.price1View.setText(text1);
			owner.price2View.setText(text2);
			owner.longButton.setClickable(true);  // Long button is enabled.
			owner.shortButton.setClickable(false); // Short button is disabled.
			StockManage_performance_managementV2.assetType = PositionSide.Short; // Short position.
			owner.viewMode = 1;

			owner.loadDetails();
			owner.secondaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
			owner.listView.setAdapter(owner.secondaryAdapter);
		}

		// Runs for any clicked view, including ids that match neither branch, using whatever
		// viewMode was last set.
		owner.setButton(owner.viewMode);
	}
}
