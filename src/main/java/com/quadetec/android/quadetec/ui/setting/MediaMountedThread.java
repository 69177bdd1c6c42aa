/*
 * Thread that PortfolioUploadTask.saveToFile starts when external storage is not mounted; it shows
 * the storage toast from its own thread.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.os.Looper;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class MediaMountedThread extends Thread {
	final PortfolioUploadTask owner;

	MediaMountedThread(PortfolioUploadTask task) {
		owner = task;
	}

	@Override
	public void run() {
		Log.i("log", "run");
		// prepare gives this plain thread a Looper, which an Android toast needs; loop then runs
		// that queue on this thread.
		Looper.prepare();

		ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_media_mounted));

		Looper.loop();

	}
}
