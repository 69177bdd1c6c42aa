/*
 * Runs on the UI thread once WaitForClientRunnable stops waiting while the progress dialog is
 * still up. It sets the EquationScreener listener to null, closes the dialog and shows the server
 * error toast.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.EquationScreener;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ServerErrorDialogRunnable implements Runnable
{
	final WaitForClientRunnable waitTask;
	ServerErrorDialogRunnable(WaitForClientRunnable waitTask)
	{
		this.waitTask = waitTask;
	}
	@Override
	public void run()
	{
		EquationScreener.setListener(null);
		waitTask.activity.progressDialog.cancel();
		ToastUtil.show(waitTask.activity.context, waitTask.activity.context.getResources().getString(StringIds.server_respond_error));
	}
}
