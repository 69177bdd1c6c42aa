/*
 * Selects a lot size of one: it sets the header text to "1" and the static
 * FundamentalBroker.periodType to LotSize.ONE.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

class QuantityOneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			broker.dateHeader.setText("1");
			// The static field is shared by every FundamentalBroker, so the choice applies to all
			// of them.
			FundamentalBroker.periodType = LotSize.ONE;
		}

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new QuantityOneClickListener.
		 */
		QuantityOneClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
