/*
 * Keeps CompanyFragment's page indicators and pageLoaded flags in step with the page selected in
 * its ViewPager. On each selection only the chosen index gets the down image and a true flag;
 * every other index gets the up image and false. Selecting index 4 also calls showEmptyMessage.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.ViewPager;

import com.quadetec.android.resources.DrawableResources;

public class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
	final CompanyFragment host;

	public MenuPageChangeListener(CompanyFragment companyFragment) {
		host = companyFragment;
	}

	// Highlights the indicator of the given page and resets the others
	public void onPageSelected(int arg0) {
		for (int i = 0; i < host.pageIndicators.length; i++) {
			if (i == arg0) {
				host.pageIndicators[i].setImageDrawable(host.getResources()
						.getDrawable(DrawableResources.menupagebt_down));
				
				// The same index writes both arrays, so pageLoaded must be at least as long as
				// pageIndicators.
				host.pageLoaded[i] = true;
				
				if(i == 4)
					host.showEmptyMessage();
			} else {
				host.pageIndicators[i].setImageDrawable(host.getResources()
						.getDrawable(DrawableResources.menupagebt_up));
				
				host.pageLoaded[i] = false;
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
