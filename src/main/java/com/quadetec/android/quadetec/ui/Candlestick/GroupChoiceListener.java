/*
 * Applies a choice from the group dialog. Only a different index updates selectedIndex and reloads
 * that group, so choosing the current group simply closes the dialog.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

class GroupChoiceListener implements DialogInterface.OnClickListener {

	final GroupPickerClickListener picker;

	GroupChoiceListener(GroupPickerClickListener owner) {
		picker = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (picker.activity.selectedIndex != which) {
			picker.activity.selectedIndex = which;
			picker.activity.loadGroup(picker.activity.selectedIndex);
		}

		dialog.cancel();
	}
}
