/*
 * Thread that PortfolioUploadTask.saveToFile starts after an IOException while writing; it
 * prepares a Looper so the save-error toast can be shown from this thread, then runs that loop.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.os.Looper;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class SaveErrorThread extends Thread {
	final PortfolioUploadTask owner;

	SaveErrorThread(PortfolioUploadTask task) {
		owner = task;
	}

	@Override
	public void run() {
		Looper.prepare();
		ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_save_erro));
		Looper.loop();
	}
}
