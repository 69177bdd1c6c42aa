/*
 * Posted from EodTrendCallback so that a screener result shown in the visible list is redrawn on
 * the UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

class EodNotifyRunnable implements Runnable
{
	final EodTrendCallback callback;
	EodNotifyRunnable(EodTrendCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		callback.activity.adapter.notifyDataSetChanged();
	}
}
