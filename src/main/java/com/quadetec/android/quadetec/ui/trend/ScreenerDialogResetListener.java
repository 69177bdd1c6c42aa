/*
 * Reset handler for the screener dialog that replaces selectedItems with the savedSelection
 * snapshot and closes the dialog; clearing first means nothing from the current choice survives.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

class ScreenerDialogResetListener implements DialogInterface.OnClickListener
{
	final Trend_Setting_Activity activity;
	ScreenerDialogResetListener(Trend_Setting_Activity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index)
	{
        activity.selectedItems.clear();
        activity.selectedItems.addAll(activity.savedSelection);

        dialog.cancel();
	}
}
