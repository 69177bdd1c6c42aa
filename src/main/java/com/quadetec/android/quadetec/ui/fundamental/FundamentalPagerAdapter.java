/*
 * Pages over a fixed list of prebuilt Views. Each page's key is the View itself, so
 * instantiateItem adds the view and returns it, and isViewFromObject compares by identity.
 * destroyItem only detaches the view, which stays in the list to be added again later. Nothing is
 * saved across state restoration.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class FundamentalPagerAdapter extends PagerAdapter {

	/**
	 * Raw list; each element must be a View, or the casts in instantiateItem and destroyItem
	 * throw.
	 */
	List pages;
	final FinanceFragment owner;

	public FundamentalPagerAdapter( FinanceFragment content,
			List pages2) {
		owner = content;

		this.pages = pages2;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This holds because instantiateItem returns the very View it adds.
		return (arg0 == arg1);
	}

}
