package com.quadetec.android.quadetec.ui.fundamental;

import android.support.v4.view.du;

import com.quadetec.android.resources.DrawableResources;

public class FundamentalPageChangeListener implements du {
	final FinanceFragment page;

	public FundamentalPageChangeListener( FinanceFragment content) {
		page = content;
	}

	@Override
	public void b(int arg0) {

	}

	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void a(int position) {
		// Only the indicator at position gets the down image and is recorded as
		// FinanceFragment.selectedIndex; every other indicator gets the up image.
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
