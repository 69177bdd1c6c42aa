/*
 * Implements Refreshable by moving the work onto the UI thread. refresh() hands a
 * BrokerDateUpdateTask, built with this callback, to FundamentalFragment.activity.runOnUiThread.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.Refreshable;

class FundamentalBrokerCallback implements Refreshable {

		@Override
		public void refresh() {
			// runOnUiThread runs the task at once if already on the UI thread; otherwise it queues
			// the task there.
			FundamentalFragment.activity.runOnUiThread(new BrokerDateUpdateTask(FundamentalBrokerCallback.this));
		}

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new FundamentalBrokerCallback.
		 */
		FundamentalBrokerCallback(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
