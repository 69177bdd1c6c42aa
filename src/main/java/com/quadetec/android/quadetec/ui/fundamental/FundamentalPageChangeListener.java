/*
 * Keeps the fragment's page indicator images in step with the ViewPager. Only page selection acts:
 * the selected indicator gets the pressed drawable, every other one gets the normal drawable, and
 * the selected index is stored in the static FinanceFragment.selectedIndex.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class FundamentalPageChangeListener implements ViewPager.OnPageChangeListener {
	final FinanceFragment page;

	public FundamentalPageChangeListener( FinanceFragment content) {
		page = content;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// If position is outside pageIndicators, every indicator shows as normal and selectedIndex
		// keeps its old value.
		for (int i = 0; i < this.page.pageIndicators.length; i++) {

			if (i == position) {
				page.pageIndicators[i].setImageDrawable(page.getResources().getDrawable(
						DrawableResources.menupagebt_down));
				FinanceFragment.selectedIndex = i;
			} else {
				page.pageIndicators[i].setImageDrawable(page.getResources().getDrawable(
						DrawableResources.menupagebt_up));
			}

		}

	}

}
