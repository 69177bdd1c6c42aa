/*
 * Calls notifyDataSetChanged on Trend_Activity's grid adapter, which makes the grid rebuild its
 * cells when this runs.
 */
package com.quadetec.android.quadetec.ui.trend;

class TrendAdapterRefreshRunnable implements Runnable
{
	final Trend_Activity activity;
	TrendAdapterRefreshRunnable(Trend_Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		activity.adapter.notifyDataSetChanged();
	}

}
