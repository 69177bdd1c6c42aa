/*
 * Selects a lot size of ten: it sets the header text to "10" and the static
 * FundamentalBroker.periodType to LotSize.TEN.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

class QuantityTenClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			broker.dateHeader.setText("10");
			// The static field is shared by every FundamentalBroker, so the choice applies to all
			// of them.
			FundamentalBroker.periodType = LotSize.TEN;
		}
		

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new QuantityTenClickListener.
		 */
		QuantityTenClickListener(FundamentalBroker broker) { 
			this.broker = broker;
		}
	}
