/*
 * Sets the target screen to long or short, depending on which button was tapped.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class TargetDirectionClickListener implements View.OnClickListener {

	final TrendEodTargetActivity	activity;

	TargetDirectionClickListener(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TargetDirection newDirection = null;

		if (v.getId() == activity.longButton.getId()) {
			newDirection = TargetDirection.Long;
		} else if (v.getId() == activity.shortButton.getId()) {
			newDirection = TargetDirection.Short;
		}

		// A view that is neither button leaves newDirection null and is ignored. Re-tapping the
		// current side skips the refresh.
		if (newDirection != null && !newDirection.equals(activity.direction)) {
			activity.direction = newDirection;
			activity.refresh();
		}

	}

}
