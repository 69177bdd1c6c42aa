/*
 * Receives equation-screener events for the EOD action activity. Each result is matched by symbol
 * against the primary and secondary StateRefreshRunnable lists, and the first match in each list
 * gets the parsed action and has its pending flag cleared. A match in the secondary list also
 * clears the results slot at that index under activity.lock. Unless the activity is paused, it
 * then posts an adapter refresh to the UI thread. Finishing and errors both clear the running
 * flag, but only finishing resets the launcher.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.equationscreener.EquationScreenerCallback;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreenerLauncher;

class EquationScreenerListener implements EquationScreenerCallback {

	final Eod_Action_Activity activity;

	EquationScreenerListener(Eod_Action_Activity owner) {
		activity = owner;
	}

	@Override
	public void onScreenerStarted() {
	}

	@Override
	public void onScreenerResult(String symbol, String actionText) {
		int index;
		// The break stops at the first refresher with a matching symbol, so any later duplicates
		// of that symbol are left unchanged.
		for (index = 0; index < activity.primaryRefreshers.size(); ++index) {
			if (((StateRefreshRunnable) activity.primaryRefreshers
						 .get(index)).getSymbol().equals(symbol)) {
				((StateRefreshRunnable) activity.primaryRefreshers
						.get(index))
						.setResult(activity.parseActionString(actionText));
				((StateRefreshRunnable) activity.primaryRefreshers
						.get(index)).setPending(false);
				break;
			}
		}

		// index ends as -1 when the symbol is not in the secondary list
		index = 0;
		while (true) {
			if (index >= activity.secondaryRefreshers.size()) {
				index = -1;
				break;
			}
			if (((StateRefreshRunnable) activity.secondaryRefreshers
						 .get(index)).getSymbol().equals(symbol)) {
				((StateRefreshRunnable) activity.secondaryRefreshers
						.get(index))
						.setResult(activity.parseActionString(actionText));
				((StateRefreshRunnable) activity.secondaryRefreshers
						.get(index)).setPending(false);
				break;
			}
			index++;
		}

		if (index != -1) {
			synchronized (activity.lock) {
				// The slot uses the secondary list's index, so results must stay aligned with
				// secondaryRefreshers.
				activity.results[index] = null;
			}

			// While the activity is paused, the stored data still changes but no redraw is posted.
			if (!activity.activityPaused) {
				activity.runOnUiThread(new AdapterNotifyRunnable(this));
			}
		}
	}

	@Override
	public void onScreenerFinished() {
		activity.running = false;
		EquationScreenerLauncher.reset();
	}

	@Override
	public void onError() {
		// A screening that cannot start ends like a finished one.
		activity.running = false;
	}
}
