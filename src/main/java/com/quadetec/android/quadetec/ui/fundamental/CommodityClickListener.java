/*
 * Refills chooser.filteredList with the branches of the tapped broker. It clears the list, records
 * the position as the selected index, and keeps each cached branch whose level equals the broker's
 * id. Finally it sorts the list by name and reattaches the branch adapter so the grid is rebuilt.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;

import java.util.Collection;
import java.util.Iterator;

class CommodityClickListener implements OnClickListener {

	final CommodityAdapter adapter;

	private final int position;

	CommodityClickListener(CommodityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		// The list is cleared first, so branches of a previously chosen broker do not remain.
		adapter.chooser.filteredList.clear();

		// The broker grid only shows this selection when it next redraws its cells.
		adapter.selectedIndex = position;
		
		Iterator<BrokerBranch> allIt = ((Collection<BrokerBranch>) BrokerBranchCache.getAll()).iterator();
		
		// keep only the branches of the chosen broker
		while (allIt.hasNext()) {
			
			 BrokerBranch broker = (BrokerBranch) allIt.next();
			
			// The difference is zero only when level equals the broker id: level 7 with id 7 is
			// kept, level 7 with id 8 is skipped.
			if (broker.getLevel() - ((BrokerInfo) adapter.chooser.itemCache.get(position)).getId() == 0) {
				adapter.chooser.filteredList.add(broker);
			}
		}

		adapter.chooser.sortByName(adapter.chooser.filteredList);
		// Setting the adapter again makes the grid rebuild every cell from the new filteredList;
		// the header adapter is notified as well.
		adapter.chooser.branchGrid.setAdapter(adapter.chooser.branchAdapter);
		adapter.chooser.headerAdapter.notifyDataSetChanged();
	}
}
