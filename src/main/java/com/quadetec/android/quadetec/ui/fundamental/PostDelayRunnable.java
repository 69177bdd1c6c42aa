/*
 * When run, creates a Handler on the current thread and posts ClearSelectionRunnable 500 ms later.
 * The current thread therefore needs a Looper.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Handler;

final class PostDelayRunnable implements Runnable {

	final CommoditySelectClickListener launcher;

	PostDelayRunnable(CommoditySelectClickListener listener) {
		launcher = listener;
	}

	public void run() {
		(new Handler()).postDelayed(new ClearSelectionRunnable(this), 500L);
	}

}
