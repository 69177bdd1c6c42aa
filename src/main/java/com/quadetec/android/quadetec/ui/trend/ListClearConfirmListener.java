/*
 * Dialog button handler that clears the list: it calls TrendDataStore.ensureModule with the
 * activity's trendId and 0, then clears the activity's items, then dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.trend.TrendDataStore;

class ListClearConfirmListener implements DialogInterface.OnClickListener
{
	final Trend_List_activity activity;
	ListClearConfirmListener(Trend_List_activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TrendDataStore.ensureModule(activity.trendId, 0);
		activity.clearItems();
		dialog.cancel();
	}
}
