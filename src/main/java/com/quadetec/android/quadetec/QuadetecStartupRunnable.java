package com.quadetec.android.quadetec;

class QuadetecStartupRunnable implements Runnable {
	@Override
	public void run() {
		// Runs QuadetecLifecycle startup with the application context and argument 1.
		QuadetecLifecycle.startup(Quadetec.getAppContext(), 1);
	}
}
