/*
 * Posted by PortfolioDownloadTask.showLoadError to end a failed load: it hides the task's progress
 * dialog when one is showing, then shows the load-error toast.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class DismissDialogRunnable implements Runnable {
	final PortfolioDownloadTask owner;

	DismissDialogRunnable(PortfolioDownloadTask s) {
		owner = s;
	}

	@Override
	public void run() {
		// The dialog may be null or already hidden; the toast below shows in every case.
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}

		ToastUtil.show(Quadetec.getAppContext(),
				Quadetec.getAppContext().getResources().getString(StringIds.portfolio_load_erro));
		Log.e("devlog","diamiss");
	}
}
