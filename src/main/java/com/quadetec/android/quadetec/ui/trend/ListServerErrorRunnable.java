/*
 * Runs on the UI thread after ListLoadTimeoutRunnable stops waiting while the progress dialog is
 * still up. It reaches the list activity through the loadTask reference, resets its state, shows
 * the server error toast and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ListServerErrorRunnable implements Runnable
{
	final ListLoadTimeoutRunnable loadTask;

	ListServerErrorRunnable(ListLoadTimeoutRunnable loadTask)
	{
		this.loadTask = loadTask;
	}

	@Override
	public void run()
	{
		Log.e("Milo", "server_respond_error");
		// Resets timeStamp to -1 and clears eq_paser.running before telling the user and closing
		// the dialog.
		loadTask.activity.timeStamp = -1;
		eq_paser.running = false;
		ToastUtil.show(
				loadTask.activity.context,
				loadTask.activity.context.getResources().getString(
						StringIds.server_respond_error));
		// Cancelling the dialog last makes isShowing false for any later check.
		loadTask.activity.progressDialog.cancel();
	}

}
