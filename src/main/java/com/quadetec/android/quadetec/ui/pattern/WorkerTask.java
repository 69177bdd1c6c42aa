package com.quadetec.android.quadetec.ui.pattern;

import android.util.Log;

/**
 * Reads the latest pattern tips off the UI thread, then shows them and their update time on it.
 */
class WorkerTask implements Runnable {

	final PatternTipsPage activity;

	WorkerTask(PatternTipsPage activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			PatternTipsPage.updateSource.load();
		} catch (Exception e) {
			Log.e("PatternTips", "load failed", e);
		}
		if (activity.getActivity() != null) {
			activity.getActivity().runOnUiThread(new UpdateTimeRunnable(this));
			activity.refreshPatterns();
			activity.getActivity().runOnUiThread(new RefreshAdapterRunnable(activity));
		}
	}
}
