/*
 * Keeps the activity's page index indicator in step with the ViewPager by passing each newly
 * selected position to it; scroll events are ignored.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final stockmenuActivity activity;

	PageChangeListener(stockmenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.postIndexView.setCurIndex(position);
	}
}
