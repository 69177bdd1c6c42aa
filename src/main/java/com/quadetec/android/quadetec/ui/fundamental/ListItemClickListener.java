/*
 * Does the same as the grid row listener, but for rows of BrokerNameAdapter. When the trade list
 * for the static trade side and day range is not empty, it passes the broker at the stored
 * position and quoteSource to DataManager.loadSymbols and saves the broker's name in
 * FundamentalBroker.brokerCode. It then starts BrokerList with the quote source's display name and
 * key under "stock_name" and "stock_id".
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.finance.DataManager;

class ListItemClickListener implements View.OnClickListener {

	final BrokerNameAdapter adapter;
	private final int position;

	ListItemClickListener(final BrokerNameAdapter slot, final int position) {
		adapter = slot;
		this.position = position;

	}

	@Override
	public void onClick(final View v) {

		if (adapter.broker.brokerData.getTradeList(BrokerMainFragment.tradeSide,
				BrokerMainFragment.dayRange).getItems().size() > 0) {
			DataManager.loadSymbols(adapter.broker.brokerData
					.getTradeList(BrokerMainFragment.tradeSide,
							BrokerMainFragment.dayRange).getItems().get(position)
					.getBroker(), adapter.broker.quoteSource);
			FundamentalBroker.brokerCode = adapter.broker.brokerData
					.getTradeList(BrokerMainFragment.tradeSide,
							BrokerMainFragment.dayRange).getItems().get(position)
					.getBroker().getName();
			final Bundle bundle = new Bundle();
			bundle.putString("stock_name",
					adapter.broker.quoteSource.getDisplayName());
			bundle.putString("stock_id",
					adapter.broker.quoteSource.getKey());

			final Intent intent = new Intent(BrokerMainFragment.mainActivity,
					BrokerList.class).putExtras(bundle);
			BrokerMainFragment.mainActivity.startActivity(intent);
		}

	}

}
