/*
 * Opens a single-choice dialog of the rank options, titled with the branch rank string, and passes
 * the choice to a RankDialogListener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

// Click and open dialog
class BranchInOutRankClickListener implements View.OnClickListener {
	
	final BrokerBranchInOut activity;
	
	BranchInOutRankClickListener(BrokerBranchInOut activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The dialog is built on the static BrokerBranchInOut.activity, while the option strings
		// and title come from this listener's own activity field.
		ListDialogBuilder builder = new ListDialogBuilder(BrokerBranchInOut.activity);
		// Preselects rankIndex, the choice that RankDialogListener stored last time.
		builder
			.showSingleChoice(activity.getResources().getStringArray(ResourceIds.fundamental_branch_1), BrokerBranchInOut.rankIndex, activity.getResources().getString(StringIds.branch_rank), new RankDialogListener(this));
		
	}
}
