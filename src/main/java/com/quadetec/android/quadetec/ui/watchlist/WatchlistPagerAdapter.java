/*
 * Pager adapter over a fixed list of prebuilt page views. Each page is added to the ViewPager when
 * instantiated and removed when destroyed, and the page view itself is the key object.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class WatchlistPagerAdapter extends PagerAdapter
{
	public WatchlistPagerAdapter(WatchlistState watchlist, List pages) {
		this.watchlist = watchlist;
		this.pages = pages;
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The returned key is the page view itself, so identity comparison matches a page to its
		// view.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to rebuild.
		return null;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	final WatchlistState watchlist;
	List pages;
}
