/*
 * Dialog button handler that closes the dialog by cancelling it and leaves the activity's data as
 * it was.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

class ListDialogCancelListener implements DialogInterface.OnClickListener
{
	final Trend_List_activity activity;
	ListDialogCancelListener(Trend_List_activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
