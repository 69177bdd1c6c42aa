/*
 * Reruns the target search with search(false) only when the screener reports condition text that
 * differs from screenerText, which is stored first. Equal text changes nothing, and screenerText
 * must not be null.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerCallback;

class TargetSearchListener implements ScreenerCallback {

	final TrendEodTargetActivity	activity;

	TargetSearchListener(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConditionChanged(String result) {
		if (!activity.screenerText.equals(result)) {
			activity.screenerText = result;
			activity.search(false);
		}
	}

}
