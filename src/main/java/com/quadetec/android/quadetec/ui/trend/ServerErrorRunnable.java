/*
 * Ends a screener wait that ran out of time. It detaches the screener listener, closes the
 * activity's progress dialog and shows the server error toast. WaitTimeoutRunnable posts it to the
 * UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.EquationScreener;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ServerErrorRunnable implements Runnable {
	final WaitTimeoutRunnable parent;

	ServerErrorRunnable(WaitTimeoutRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		EquationScreener.setListener(null);
		parent.activity.progressDialog.cancel();
		ToastUtil.show(parent.activity.context, parent.activity.context.getResources().getString(StringIds.server_respond_error));
	}
}
