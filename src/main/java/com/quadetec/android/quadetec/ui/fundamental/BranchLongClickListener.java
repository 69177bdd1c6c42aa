/*
 * On long press of a branch row, this stores the branch at the row's position as the broker's
 * selection and in the static FundamentalBroker fields, shows the sub chart, and opens
 * FragmentTabActivity with a Location extra. The position is fixed when the row is bound, but the
 * record list is read at press time.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

class BranchLongClickListener implements View.OnLongClickListener {
	private final int position;
	final BranchNameAdapter adapter;

	BranchLongClickListener(BranchNameAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	public boolean onLongClick(View v) {
		BranchNameViewHolder holder = (BranchNameViewHolder) v.getTag();
		ChartActionPanel.setSubChartVisible(true);

		TradeNamedRecord namedRecord = (TradeNamedRecord) DataDispatcher.getProfileHandler().getBranchRecords()
				.get(position);
		adapter.broker.selectedCode = namedRecord.getName();
		FundamentalBroker.selectedBranch = adapter.broker.selectedCode;
		// orderCount takes the cached branch's level, which the adapter also uses as the broker id
		// when labelling the row.
		FundamentalBroker.orderCount = BrokerBranchCache.getBranch(adapter.broker.selectedCode).getLevel();
		Bundle extras = new Bundle();
		extras.putString("Location", "1:2");
		Intent intent = new Intent();
		intent.setClass(adapter.broker.context, FragmentTabActivity.class);
		intent.putExtras(extras);
		// CLEAR_TOP reuses an existing FragmentTabActivity by finishing the activities above it
		// instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.broker.context.startActivity(intent);

		return false;
	}

}
