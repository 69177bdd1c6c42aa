/*
 * Posted by EodLoadTask to the UI thread when loading ends, so the list redraws and the progress
 * dialog closes.
 */
package com.quadetec.android.quadetec.ui.trend;

class EodLoadDoneRunnable implements Runnable
{
	final EodLoadTask task;
	EodLoadDoneRunnable(EodLoadTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		task.activity.adapter.notifyDataSetChanged();
        task.activity.progressDialog.cancel();
	}
}
