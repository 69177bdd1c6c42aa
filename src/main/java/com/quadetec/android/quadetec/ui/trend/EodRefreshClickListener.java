/*
 * Refresh button handler that only calls toggleState on the end-of-day action activity; every
 * state change happens there.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class EodRefreshClickListener implements View.OnClickListener
{
	final TrendEodActionActivity activity;
	EodRefreshClickListener(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.toggleState();
	}
}
