/*
 * Runs one minute after a screener pass and acts only while loaded is still true. It detaches
 * TrendScreener's listener, clears the selection flag on every item in both lists, and posts an
 * AdapterRefresher to the UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.trend.TrendScreener;

class EodPeriodicRefreshRunnable implements Runnable
{
	final EodDelayedRefreshRunnable runnable;
	EodPeriodicRefreshRunnable(EodDelayedRefreshRunnable runnable)
	{
	    this.runnable = runnable;
	}
	
	@Override
	public void run()
	{
        if (runnable.task.activity.loaded)
        {
            TrendScreener.setListener(null);

            for (int i=0; i<runnable.task.activity.items.size(); i++)
                runnable.task.activity.items.get(i).setSelected(false);
            for (int i=0; i<runnable.task.activity.visibleItems.size(); i++)
                runnable.task.activity.visibleItems.get(i).setSelected(false);

            runnable.task.activity.runOnUiThread(new AdapterRefresher(this));
        }
	}
}
