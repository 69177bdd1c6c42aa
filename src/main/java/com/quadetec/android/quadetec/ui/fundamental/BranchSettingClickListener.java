/*
 * Starts BranchSettingActivity from the broker's Context when the attached view is clicked.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.view.View;

class BranchSettingClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(broker.context, BranchSettingActivity.class);
			// Without NEW_TASK, Android rejects startActivity when broker.context is not an
			// Activity context; the flag lets the launch work from any Context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			broker.context.startActivity(intent);
		}
		
		/**
		 * Supplies the Context used both to build the Intent and to start it.
		 */
		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new BranchSettingClickListener.
		 */
		BranchSettingClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
