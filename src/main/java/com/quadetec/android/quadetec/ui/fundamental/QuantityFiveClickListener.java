/*
 * Selects a lot size of five: it sets the header text to "5" and the static
 * FundamentalBroker.periodType to LotSize.FIVE.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

class QuantityFiveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			broker.dateHeader.setText("5");
			// The static field is shared by every FundamentalBroker, so the choice applies to all
			// of them.
			FundamentalBroker.periodType = LotSize.FIVE;
		}

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new QuantityFiveClickListener.
		 */
		QuantityFiveClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
