package com.quadetec.android.quadetec.ui.divergence;

import android.support.v4.view.du;

/**
 * Keeps the dot indicator in step with the pager.
 */
class DivergencePageListener implements du {
	final DivergenceActivity activity;

	DivergencePageListener(DivergenceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Moves the dot to position. Position 0 is the trend page, which is also refreshed.
	 */
	public void a(int position) {
		this.activity.indexView.setCurIndex(position);
		if (position == 0)
			this.activity.trendPage.refresh();
	}

	public void a(int position, float offset, int pixOffset) {
	}

	public void b(int state) {
	}
}
