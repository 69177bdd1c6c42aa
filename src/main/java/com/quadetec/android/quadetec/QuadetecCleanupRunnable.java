package com.quadetec.android.quadetec;

class QuadetecCleanupRunnable implements Runnable {
	@Override
	public void run() {
		// The counterpart to QuadetecStartupRunnable.
		QuadetecLifecycle.cleanup();
	}
}
