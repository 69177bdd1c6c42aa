/*
 * Serves a fixed list of prebuilt views as ViewPager pages: it adds the view for a position to the
 * container on instantiate and removes it on destroy. Each page's key object is the view itself,
 * so isViewFromObject compares by identity.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
	final stockmenuActivity activity;

	public MenuPagerAdapter(stockmenuActivity activity,
			List pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}

	private List pages;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page fills the pager in both directions.
		container.addView((View) pages.get(position), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
