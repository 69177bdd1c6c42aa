package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;

/**
 * Selects the broker in the clicked row by matching its name against the known broker accounts.
 */
class BrokerGridSelectListener implements View.OnClickListener {

	final BrokerGridAdapter adapter;
	private final int position;

	BrokerGridSelectListener(final BrokerGridAdapter slot, final int position) {
		adapter = slot;
		this.position = position;

	}

	@Override
	public void onClick(final View v) {
		// Only the first account with the same name is used. If no name matches, the activity
		// stays open.
		for (final BrokerInfo temp : BrokerCache.getAll()) {
			if ((temp.getName()).compareTo(adapter.broker.brokerList.get(
					position).getName()) == 0) {
				// In compact mode the caller gets result code 1 with the broker id. In every other
				// mode the activity just finishes.
				if (FundamentalBroker.compactMode) {
					final Intent intent = new Intent();
					final Bundle bundle = new Bundle();
					bundle.putInt("brokerID", temp.getId());
					intent.putExtras(bundle);
					((Activity) adapter.broker.context)
							.setResult(
									1,
									intent);

				}
				((Activity) adapter.broker.context).finish();
				break;
			}
		}
	}

}
