/*
 * Posted to the UI thread to tell the end-of-day action list adapter that its data changed, so the
 * list redraws.
 */
package com.quadetec.android.quadetec.ui.trend;

class EodAdapterNotifyRunnable implements Runnable
{
	final TrendEodActionActivity activity;
	EodAdapterNotifyRunnable(TrendEodActionActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void run()
    {
        activity.adapter.notifyDataSetChanged();
    }
}
