package com.quadetec.android.quadetec.ui.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ends the double-tap window of the panel. A tap not followed by a second one within the delay
 * shows the brokers of the tapped half; the next tap starts a new window.
 */
class TapTimerTask extends TimerTask {
	final InfoMsg infoMsg;
	final Timer timer;

	TapTimerTask(InfoMsg infoMsg, Timer timer) {
		this.infoMsg = infoMsg;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (infoMsg.scrolled && infoMsg.quoteData != null) {
			infoMsg.post(new Runnable() {
				@Override
				public void run() {
					infoMsg.showBrokerDialog(infoMsg.lastX);
				}
			});
		}
		infoMsg.dragging = false;
		infoMsg.scrolled = false;
		timer.cancel();
	}
}
