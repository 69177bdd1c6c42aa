package com.quadetec.android.quadetec.ui.ta;

import java.util.TimerTask;

/**
 * Timer task that dispatches owner.hideEvent. It runs on the Timer's own thread, not the UI
 * thread.
 */
class RefreshTask extends TimerTask {

	final ChartActionPanel owner;

	RefreshTask(final ChartActionPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		// Only the most recently scheduled task may fire.
		if (owner.hideTask == this) {
			owner.dispatch(owner.hideEvent);
		}
	}

}
