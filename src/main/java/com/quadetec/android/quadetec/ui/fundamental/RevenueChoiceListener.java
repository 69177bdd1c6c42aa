/*
 * Applies a pick from the revenue dialog. It stores the index in the static
 * FundamentalPanel.revenueType, sets the revenues chart to that type and redraws it, shows the
 * matching revenues entry on the spinner, and then dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

import com.quadetec.android.resources.ResourceIds;

class RevenueChoiceListener implements DialogInterface.OnClickListener {

	RevenueDialogClickListener dialogListener;

	RevenueChoiceListener(RevenueDialogClickListener revenueDialogClickListener) {
		dialogListener = revenueDialogClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 is treated as 1.
		if (which == 0) {
			FundamentalPanel.revenueType = 0;
			dialogListener.page.revenuesChart.setType(0);
			dialogListener.page.revenuesChart.invalidate();
		} else {
			FundamentalPanel.revenueType = 1;
			dialogListener.page.revenuesChart.setType(1);
			dialogListener.page.revenuesChart.invalidate();
		}
		dialogListener.page.revenueSpinner.setText(dialogListener.page.getResources().getStringArray(
				ResourceIds.revenues)[FundamentalPanel.revenueType]);
		dialog.dismiss();
	}
}
