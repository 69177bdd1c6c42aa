package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Row button I of the holdings list: opens the trade list of this symbol on the current book.
 */
class ButtonOneClickListener implements OnClickListener {
	private final String symbol;
	final StockManagePortfolioAdapter owner;

	ButtonOneClickListener(StockManagePortfolioAdapter owner, String symbol) {
		this.owner = owner;
		this.symbol = symbol;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, StockManage_details_managementV2.class);
		Bundle b = new Bundle();
		b.putString("CommodityKeyId", symbol);
		intent.putExtras(b);
		owner.context.startActivity(intent);
	}
}
