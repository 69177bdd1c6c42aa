/*
 * Runnable that makes the Trend_List_activity stock adapter rebuild its rows through
 * notifyDataSetChanged.
 */
package com.quadetec.android.quadetec.ui.trend;

class ListAdapterRefreshRunnable implements Runnable
{
	final Trend_List_activity activity;
	ListAdapterRefreshRunnable(Trend_List_activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		activity.stockAdapter.notifyDataSetChanged();
	}
}
