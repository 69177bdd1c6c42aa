/*
 * Handles a tap on a branch cell in the branch grid. When FundamentalBroker.isRefreshing is set,
 * it stores the tapped branch's code and level in PreferenceStore. It then finds the first
 * sub-chart whose isShowMa, isShowBoll or isShowKdj check returns true, and gives that sub-chart
 * this branch as its only branch and this level as its broker id. It also raises
 * ChartActionPanel.branchResetPending. In every case the chooser's activity is finished
 * afterwards.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

import java.util.ArrayList;
import java.util.List;

class BranchGridClickListener implements OnClickListener {

	/**
	 * Gives access to the chooser, whose filteredList and activity the click reads.
	 */
	final BranchGridAdapter adapter;

	/**
	 * Index into chooser.filteredList, fixed when the cell was bound, so it stays valid only while
	 * that list keeps the same order.
	 */
	private final int position;

	BranchGridClickListener(BranchGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		// Without the refresh flag the tap only closes the chooser: nothing is stored and no
		// sub-chart changes.
		if(FundamentalBroker.isRefreshing){
			
			List<BrokerBranch> resetBranches = new ArrayList<BrokerBranch>();
			
			// The branch's level is saved next to its code and is passed to setBrokerId below, so
			// level serves as the broker id.
			PreferenceStore.getInstance(adapter.chooser.activity).putString("branchListId",
					((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode());
			
			PreferenceStore.getInstance(adapter.chooser.activity).putInt("branchListBrokerId",
					((BrokerBranch) adapter.chooser.filteredList.get(position)).getLevel());
			
			// Only the first shown panel in the order isShowMa, isShowBoll, isShowKdj is updated;
			// if none is shown, only the preferences change.
			if(ChartActionPanel.isShowMa()) {
				
				// The branch is fetched again from BrokerBranchCache by code, so that code must be
				// cached, because its code is read back in the check below.
				resetBranches.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode()));
				
				// Reset starts as true and is cleared only when the sub-chart's list is exactly
				// this one code: current ["A"] and tap "A" gives false, while current ["A","B"]
				// keeps true.
				ChartActionPanel.getSubChart1().setBranchReset(true);
				
				// choosing the branch that is already the only one selected needs no reset
				if(ChartActionPanel.getSubChart1().getMultiBrokerBranchId()!= null && ChartActionPanel.getSubChart1().getMultiBrokerBranchId().size() == 1 && ChartActionPanel.getSubChart1().getMultiBrokerBranchId().get(0).equals(resetBranches.get(0).getCode())) {
					ChartActionPanel.getSubChart1().setBranchReset(false);
				}

				// The list is replaced, not appended to, so the sub-chart ends up with this single
				// branch.
				ChartActionPanel.getSubChart1().setMultiBrokerBranchId(resetBranches);
				
				ChartActionPanel.getSubChart1().setBrokerId(((BrokerBranch) adapter.chooser.filteredList.get(position)).getLevel());
				
				// Static flag that stays raised after this activity finishes.
				ChartActionPanel.branchResetPending = true;
			} else if(ChartActionPanel.isShowBoll()){
				
				// Same steps as the first panel, applied to sub-chart 2.
				resetBranches.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode()));
				
				ChartActionPanel.getSubChart2().setBranchReset(true);
				
				if(ChartActionPanel.getSubChart2().getMultiBrokerBranchId()!= null && ChartActionPanel.getSubChart2().getMultiBrokerBranchId().size() == 1 && ChartActionPanel.getSubChart2().getMultiBrokerBranchId().get(0).equals(resetBranches.get(0).getCode())) {
					ChartActionPanel.getSubChart2().setBranchReset(false);
				}
				
				ChartActionPanel.getSubChart2().setMultiBrokerBranchId(resetBranches);
				
				ChartActionPanel.getSubChart2().setBrokerId(((BrokerBranch) adapter.chooser.filteredList.get(position)).getLevel());
				
				ChartActionPanel.branchResetPending = true;
				
			} else if(ChartActionPanel.isShowKdj()){
				
				// Same steps again, applied to sub-chart 3.
				resetBranches.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode()));
				
				ChartActionPanel.getSubChart3().setBranchReset(true);
				
				if(ChartActionPanel.getSubChart3().getMultiBrokerBranchId()!= null && ChartActionPanel.getSubChart3().getMultiBrokerBranchId().size() == 1 && ChartActionPanel.getSubChart3().getMultiBrokerBranchId().get(0).equals(resetBranches.get(0).getCode())) {
					ChartActionPanel.getSubChart3().setBranchReset(false);
				}
				
				ChartActionPanel.getSubChart3().setMultiBrokerBranchId(resetBranches);
				
				ChartActionPanel.getSubChart3().setBrokerId(((BrokerBranch) adapter.chooser.filteredList.get(position)).getLevel());
				
				ChartActionPanel.branchResetPending = true;
				
			}
		}
		
		// Runs whether or not anything was stored, so every tap closes the chooser.
		adapter.chooser.activity.finish();
	}
}
