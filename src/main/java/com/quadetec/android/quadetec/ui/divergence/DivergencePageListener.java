/*
 * Keeps the page indicator on the selected pager position and refreshes the trend page each time
 * position 0 is selected; the scroll callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.support.v4.view.ViewPager;

class DivergencePageListener implements ViewPager.OnPageChangeListener {
	final DivergenceActivity activity;

	DivergencePageListener(DivergenceActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		this.activity.indexView.setCurIndex(position);
		if (position == 0)
			this.activity.trendPage.refresh();
	}

	public void onPageScrolled(int position, float offset, int pixOffset) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
