/*
 * Opens the add-or-reduce-cash screen on click and hands it the owner's previousPositionCost as
 * the "position_cost" extra.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddOrReduceCashClickListener implements View.OnClickListener {
	final PortfolioView owner;

	AddOrReduceCashClickListener(PortfolioView pv) {
		owner = pv;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();

		bundle.putDouble("position_cost", owner.previousPositionCost);
		// The static PortfolioView.context both builds and starts the intent, so it must be set
		// before any click arrives.
		Intent intent = new Intent(PortfolioView.context,
				StockManage_add_or_reduceCashV2.class);

		intent.putExtras(bundle);
		PortfolioView.context.startActivity(intent);

	}

}
