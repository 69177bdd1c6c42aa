/*
 * Handles taps on the button in branch-group rows; ChoiceListAdapter sets action to the row's
 * child position. Action 0 toggles the top-N count shown in row 0's label, and actions 1 to 6 open
 * MultiBranchChoose with a zero-based choice index.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.fundamental.MultiBranchChoose;
import com.quadetec.android.quadetec.ui.ta.SubValueView;

class BranchClickListener implements View.OnClickListener {

	final ChoiceListAdapter adapter;
	private final int action;

	BranchClickListener(ChoiceListAdapter adapter, int action) {
		this.adapter = adapter;
		this.action = action;
	}

	public void onClick(View v) {
		// Flips SubValueView.markCount between 5 and 10; any value other than 5 becomes 5. The
		// adapter refresh redraws row 0, whose label is built from markCount.
		if (action == 0) {
			if (SubValueView.markCount == 5) {
				SubValueView.markCount = 10;
			} else {
				SubValueView.markCount = 5;
			}
			adapter.notifyDataSetChanged();
		} else if (action == 1) {
			FundamentalBroker.isRefreshing = true;
			MultiBranchChoose.selectOnlyMode = true;
			// The extra is action minus one, so row 1 sends choose 0 and row 6 sends choose 5;
			// actions outside 0 to 6 do nothing.
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		} else if(action == 2) {
			MultiBranchChoose.selectOnlyMode = false;
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		} else if(action == 3) {
			MultiBranchChoose.selectOnlyMode = false;
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		} else if(action == 4) {
			MultiBranchChoose.selectOnlyMode = false;
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		} else if(action == 5) {
			MultiBranchChoose.selectOnlyMode = false;
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		} else if(action == 6) {
			MultiBranchChoose.selectOnlyMode = false;
			adapter.parent.context.startActivity(new Intent(adapter.parent.context,
					MultiBranchChoose.class).putExtra("choose", action - 1));
		}
	}
}
