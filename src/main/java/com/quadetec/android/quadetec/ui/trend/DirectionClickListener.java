/*
 * Switches the action screen between long and short when either button is tapped, and refreshes it
 * only when the direction really changes.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class DirectionClickListener implements View.OnClickListener {

	final TrendEodActionActivity activity;

	DirectionClickListener(TrendEodActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TrendDirection clickedDirection = null;

		if (v.getId() == activity.longButton.getId()) {
			clickedDirection = TrendDirection.Long;
		} else if (v.getId() == activity.shortButton.getId()) {
			clickedDirection = TrendDirection.Short;
		}

		// A view that is neither button leaves clickedDirection null and is ignored. Tapping the
		// side already shown skips the refresh.
		if (clickedDirection != null && !clickedDirection.equals(activity.direction)) {
			activity.direction = clickedDirection;
			activity.refresh();
		}

	}

}
