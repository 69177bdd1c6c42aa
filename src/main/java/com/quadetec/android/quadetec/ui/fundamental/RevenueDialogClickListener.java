/*
 * Opens a single-choice dialog that lists the revenues string array under the rev_choose title,
 * with the current FundamentalPanel.revenueType preselected. RevenueChoiceListener handles the
 * pick.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

final class RevenueDialogClickListener implements android.view.View.OnClickListener {

	final FundamentalPanel page;

	RevenueDialogClickListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	public void onClick(View view) {
		// The dialog is built on the static RevenueFragment.activity, not on the page's context.
		int i = FundamentalPanel.revenueType;
		(new ListDialogBuilder(RevenueFragment.activity)).showSingleChoice(
				page.getResources().getStringArray(ResourceIds.revenues),
				i,
				page.getResources().getString(StringIds.rev_choose),
				new RevenueChoiceListener(this)
				);
	}
}
