/*
 * Runs on the UI thread after LoadDataRunnable. It invalidates the list, closes the loading dialog
 * if one is showing, and schedules removeTask for 500 ms later.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class UpdateViewRunnable implements Runnable
{
	final LoadDataRunnable owner;

	UpdateViewRunnable(LoadDataRunnable loaddatarunnable)
	{
		owner = loaddatarunnable;
	}

	@Override
	public void run()
	{
		owner.plan.listAdapter.notifyDataSetInvalidated();

		if(owner.plan.loadingDialog!=null && owner.plan.loadingDialog.isShowing()){
			owner.plan.loadingDialog.dismiss();
		}

		// removeTask runs on removeHandler 500 ms after the redraw.
		owner.plan.removeHandler.postDelayed(owner.plan.removeTask, 500);
	}
}
