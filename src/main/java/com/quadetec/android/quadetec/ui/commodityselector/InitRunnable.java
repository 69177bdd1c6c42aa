package com.quadetec.android.quadetec.ui.commodityselector;

import android.os.Looper;

import com.quadetec.android.quadetec.data.stock.Sector;

/**
 * Loads the sectors off the UI thread, then applies the selector's entry mode on the UI thread.
 */
class InitRunnable implements Runnable {
	final Commodityselector_q98 screen;

	InitRunnable(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void run() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			screen.applyModeSettings();
		} else {
			if (Sector.sectorsById == null) {
				Sector.initialize();
			}
			screen.runOnUiThread(this);
		}
	}
}
