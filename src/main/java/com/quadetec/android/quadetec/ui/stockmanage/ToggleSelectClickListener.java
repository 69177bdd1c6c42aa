package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

/**
 * Toggles the details list's selection mode. owner.initialized holds the on state, and the clicked
 * view's selected flag mirrors it.
 */
class ToggleSelectClickListener implements View.OnClickListener {
	final StockManageView_detailsV2 owner;

	ToggleSelectClickListener(StockManageView_detailsV2 svdv) {
		owner = svdv;
	}

	@Override
	public void onClick(View v) {
		if (!owner.initialized) { // the initialized, to judge button state, default the OFF in bottom
			v.setSelected(true);
			owner.initialized = true;
			// Index 0 uses adapter and index 1 uses secondAdapter. Each adapter is created and
			// attached on first use and only notified afterwards. For any other index, only the
			// toggle state changes.
			if (StockManage_portfolio_managementV2.positionType.getIndex() == 0) {

				if (owner.adapter == null) {
					owner.adapter = new StockManageDetailsAdapter(owner, owner.context);
					owner.detailList.setAdapter(owner.adapter);
				} else {
					owner.adapter.notifyDataSetChanged(); // make sure when called the method. adapter would be notify
				}
			} else if (StockManage_portfolio_managementV2.positionType.getIndex() == 1) {

				if (owner.secondAdapter == null) {
					owner.secondAdapter = new StockManageDetailsAdapter(owner, owner.context);
					owner.detailList.setAdapter(owner.secondAdapter);
				} else {
					owner.secondAdapter.notifyDataSetChanged(); // make sure when called the method. secondAdapter would be notify
				}
			}

		} else {
			v.setSelected(false);
			owner.initialized = false;
			if (StockManage_portfolio_managementV2.positionType.getIndex() == 0) {
				if (owner.adapter == null) {
					owner.adapter = new StockManageDetailsAdapter(owner, owner.context);

					owner.detailList.setAdapter(owner.adapter);
				} else {
					owner.adapter.notifyDataSetChanged(); // make sure when called the method. adapter would be notify
				}
			} else if (StockManage_portfolio_managementV2.positionType.getIndex() == 1) {
				if (owner.secondAdapter == null) {
					owner.secondAdapter = new StockManageDetailsAdapter(owner, owner.context);
					owner.detailList.setAdapter(owner.secondAdapter);
				} else {
					owner.secondAdapter.notifyDataSetChanged(); // make sure when called the method. secondAdapter would be notify
				}
			}
		}
	}
}
