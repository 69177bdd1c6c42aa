/*
 * Opens a single-choice dialog of the broker in/out type options, titled with the branch type
 * string, and passes the choice to a TypeDialogListener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

// Click and open dialog
class BranchInOutTypeClickListener implements View.OnClickListener {
	
	final BrokerBranchInOut activity;
	
	BranchInOutTypeClickListener(BrokerBranchInOut activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The dialog is built on the static BrokerBranchInOut.activity, while the option strings
		// and title come from this listener's own activity field.
		ListDialogBuilder builder = new ListDialogBuilder(BrokerBranchInOut.activity);
		// Item 0 is always preselected. Choosing it keeps this screen, as TypeDialogListener
		// shows.
		builder
			.showSingleChoice(activity.getResources().getStringArray(ResourceIds.fundamental_brokerInOut), 0, activity.getResources().getString(StringIds.branch_type), new TypeDialogListener(this));
	}
}
