/*
 * Serves prebuilt Views to a ViewPager from a list shared with RevenueFragment. Each page's key
 * object is the View itself, added to the pager on instantiate and removed on destroy; no pager
 * state is saved or restored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class RevenuePagerAdapter extends PagerAdapter {

	final RevenueFragment fragment;

	/**
	 * The same list object as RevenueFragment.pageViews, so refilling it changes what getCount
	 * reports.
	 */
	List pages;

	public RevenuePagerAdapter(RevenueFragment fragment, List pages) {

		super();

		this.fragment = fragment;

		this.pages = pages;
	}

	@Override
	public int getCount() {

		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Identity works because instantiateItem returns the page View itself as its key.
		return (view == object);
	}

	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView((View) pages.get(position));

		return pages.get(position);
	}

	/**
	 * Removal looks up the view by position, so the list must still hold that view at the same
	 * index when the pager destroys it.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {

		// Returning null means the pager keeps no adapter state across a restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}
}
