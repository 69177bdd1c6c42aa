/*
 * Runs on the UI thread after a successful screener pass: it redraws the list, then schedules
 * EodPeriodicRefreshRunnable 60000 ms, one minute, later.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.os.Handler;

class EodDelayedRefreshRunnable implements Runnable
{
	final EodRefreshTask task;
	EodDelayedRefreshRunnable(EodRefreshTask task)
	{
	    this.task = task;
	}
	
	@Override
	public void run()
	{
        task.activity.adapter.notifyDataSetChanged();
        new Handler().postDelayed(new EodPeriodicRefreshRunnable(this), 60000L);
	}
}
