/*
 * Reacts to a tap on a broker button in the branch grid by rebuilding the shared branch list for
 * that broker and swapping the broker grid for the branch view. All the state it touches sits on
 * the FundamentalBroker reached through the adapter, plus the static start index.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.resources.StringIds;

import java.util.Collection;

class BranchClickListener implements View.OnClickListener {
	final BrokerGridAdapter adapter;

	/** The position. */
	private final int position;

	BranchClickListener(final BrokerGridAdapter slot, final int position) {
		adapter = slot;
		this.position = position;

	}

	@Override
	public void onClick(final View v) {
		// Clearing first stops branches of an earlier broker from staying in the list.
		adapter.broker.itemCache.clear();
		FundamentalBroker.startIndex = position;
		final Collection<BrokerBranch> c = BrokerBranchCache
				.getAll();
		for (final BrokerBranch temp :c) {
			// Keeps each cached branch whose level equals the tapped broker's id, since a
			// difference of zero is that equality.
			if (temp.getLevel() - adapter.broker.brokerList.get(position).getId() == 0)
				adapter.broker.itemCache.add(temp);
		}
		adapter.broker.sortByCode(
				adapter.broker.itemCache);
		adapter.broker.branchTitle.setText(adapter.broker.brokerList
				.get(position).getName());
		adapter.broker.companyHeader.setText(adapter.broker.getResources()
				.getString(StringIds.branch_company));
		adapter.broker.branchGrid.setAdapter(adapter.broker.dataSource);
		adapter.broker.contentLayout.setVisibility(View.GONE);
		adapter.broker.branchRelative.setVisibility(View.VISIBLE);
	}
}
