package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuFrameFragment;

/**
 * Shows on the main screen that the network came back and a connect is under way (progress
 * shown), or that it is gone (progress hidden).
 */
class LoadingTask implements Runnable {
	private final boolean connected;

	LoadingTask(boolean connected) {
		this.connected = connected;
	}

	@Override
	public void run() {
		if (connected) {
			MenuFrameFragment.showProgress();
		} else {
			MenuFrameFragment.hideProgress();
		}
	}
}
