/*
 * Keeps the fragment's page dots in step with the pager: when a page is selected, the dot at its
 * position gets the pressed image and every other dot gets the released one. Scroll callbacks do
 * nothing.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class RevenuePageChangeListener implements ViewPager.OnPageChangeListener {

	final RevenueFragment fragment;

	public RevenuePageChangeListener(RevenueFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// Loops over all dots, not just pageCount, so hidden dots are updated too; selecting page
		// 1 marks dot 1 down and dot 0 up.
		for (int i = 0; i < fragment.pageDots.length; i++) {
			
			if (i == position) {
				
				fragment.pageDots[i].setImageDrawable(fragment.getResources().getDrawable(DrawableResources.menupagebt_down));
				
			} else {
				
				fragment.pageDots[i].setImageDrawable(fragment.getResources().getDrawable(DrawableResources.menupagebt_up));
			}
		}
	}
}
