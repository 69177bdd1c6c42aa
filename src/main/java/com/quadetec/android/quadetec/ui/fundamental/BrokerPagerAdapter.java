/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each position's view is added to the pager
 * when the page is instantiated and removed when it is destroyed, and the view itself serves as
 * the page key. No page state is saved or restored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BrokerPagerAdapter extends PagerAdapter {

	public BrokerPagerAdapter(InstitutionalFragment institutionalFragment,
			List pageViews) {
		this.owner = institutionalFragment;
		views = pageViews;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) views.get(arg1));
		return views.get(arg1);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) views.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This identity test works only because instantiateItem returns the view itself as the
		// key.
		return arg0 == arg1;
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

	List views;
	final InstitutionalFragment owner;

}
