package com.quadetec.android.quadetec;

import android.support.v4.view.ViewPager;

/**
 * Sends page selection to Quadetec, along with the titles, ids and the position fixed at
 * construction.
 */
public class TabPageListener implements ViewPager.OnPageChangeListener {

	final Quadetec quadetec;
	String[] titles;
	String[] ids;
	int	position;

	public TabPageListener(Quadetec quadetec, String[] titles, String[] ids, int position) {
		this.quadetec = quadetec;
		this.titles = titles;
		this.ids = ids;
		this.position = position;
	}
	
	@Override
	public void onPageSelected(final int position) {
		// this.position is the value given at construction, not the index of the page just
		// selected.
		quadetec.onPageSelected(position, titles, ids, this.position);
	}
	
	@Override
	public void onPageScrolled(final int position,
			final float positionOffset,
			final int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
