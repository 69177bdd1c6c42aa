/*
 * Posted by EodRefreshTask once items are reloaded, so the list redraws and the progress dialog
 * closes.
 */
package com.quadetec.android.quadetec.ui.trend;

class EodRefreshDoneRunnable implements Runnable
{
	final EodRefreshTask task;
	EodRefreshDoneRunnable(EodRefreshTask task)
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
