/*
 * Handles a tap on a settings row's branch text: if every one of the five rows has a name, it
 * opens MultiBranchChoose for that row; otherwise it shows the branch alert toast.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class BranchChooseClickListener implements View.OnClickListener {
	
	private final int position;
	final BranchSettingAdapter adapter;
	
	BranchChooseClickListener(BranchSettingAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View arg0) {
		
		boolean isEmpty = true;
		
		// pendingChanges[k] is true while row k's name is empty, so isEmpty stays true only when
		// none of the five rows is flagged.
		for (int k = 0; k < 5; k++) {
			isEmpty = isEmpty && !(BranchSettingActivity.pendingChanges[k]);
		}
		
		if (isEmpty) {
			MultiBranchChoose.selectOnlyMode = false;
			// The extra is 1-based, so row 0 sends choose=1, matching the position + 1 index the
			// adapter uses for branch sets.
			adapter.activity.startActivityForResult(new Intent(adapter.activity.activity, MultiBranchChoose.class).putExtra("choose", position + 1), 0);
		} else {
			ToastUtil.show(adapter.activity.activity, adapter.activity.getResources().getString(StringIds.branch_alert), Toast.LENGTH_SHORT);
		}
	}
}
