/*
 * Keeps the pager's dot indicator in step with the page shown; only selection events matter, and
 * scrolling is ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

	public PageChangeListener(InstitutionalFragment fundamentalFragment2) {
		this.owner = fundamentalFragment2;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	// highlights the dot of the shown page
	@Override
	public void onPageSelected(int arg0) {

		// For example, selecting page 1 gives dot 0 the up image and dot 1 the down image; a
		// position with no matching dot leaves every dot up.
		for (int j = 0; j < owner.pageDots.length; j++) {
			if (j == arg0) {
				owner.pageDots[j].setImageDrawable(owner
						.getResources().getDrawable(
								DrawableResources.menupagebt_down));
			} else {
				owner.pageDots[j].setImageDrawable(owner
						.getResources().getDrawable(
								DrawableResources.menupagebt_up));
			}

		}
	}

	final InstitutionalFragment owner;

}
