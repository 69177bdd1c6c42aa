/*
 * Timer task that dispatches the panel's refresh event if auto refresh is on when it fires; it
 * runs on the Timer's own thread.
 */
package com.quadetec.android.quadetec.ui.ta;

import java.util.TimerTask;

class DelayedRefreshTask extends TimerTask {

	final ChartActionPanel owner;

	DelayedRefreshTask(final ChartActionPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		if (owner.autoRefresh) {
			owner.dispatch(owner.refreshEvent);
		}
	}

}
