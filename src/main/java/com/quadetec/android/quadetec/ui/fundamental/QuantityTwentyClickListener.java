/*
 * Selects a lot size of twenty: it sets the header text to "20" and the static
 * FundamentalBroker.periodType to LotSize.TWENTY.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

class QuantityTwentyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			broker.dateHeader.setText("20");
			// The static field is shared by every FundamentalBroker, so the choice applies to all
			// of them at once.
			FundamentalBroker.periodType = LotSize.TWENTY;
		}
		

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new QuantityTwentyClickListener.
		 */
		QuantityTwentyClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
