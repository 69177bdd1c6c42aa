/*
 * Opens the performance detail screen for the commodity key given at construction. The key goes
 * into a bundle under "CommodityKeyId", and the activity is started from the owning adapter's
 * context.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class PerformanceDetailClickListener implements OnClickListener {
	private final String commodityKey;
	final PortfolioAdapter owner;

	PerformanceDetailClickListener(PortfolioAdapter owner,
		String commodityKey) {
		this.owner = owner;
		this.commodityKey = commodityKey;
	}
	@Override
	public void onClick(View v) {
			Intent intent = new Intent(owner.context, StockManage_details_management_performanceV2.class);
			Bundle b = new Bundle();
			b.putString("CommodityKeyId",commodityKey);
			intent.putExtras(b);
			owner.context.startActivity(intent);
	}
}
