package com.quadetec.android.quadetec;

class QuadetecStartupRunnable implements Runnable {
	@Override
	public void run() {
		// Runs Quadetec1 startup with the application context and argument 1.
		Quadetec1.startup(Quadetec.getAppContext(), 1);
	}
}
