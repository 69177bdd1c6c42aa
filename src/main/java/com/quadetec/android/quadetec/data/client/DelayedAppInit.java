/*
 * Posted by RestartTask after its delay, it refreshes app state after login.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;

class DelayedAppInit implements Runnable {
	final RestartTask parent;
	DelayedAppInit(RestartTask restartTask) {
		this.parent = restartTask;
	}

	@Override
	public void run() {
		Quadetec.refreshAfterLogin();
	}
}
