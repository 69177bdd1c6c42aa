/*
 * Pages a fixed list of views. instantiateItem adds the view at the given position to the
 * ViewPager and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes the view found at that position in the list, so the list must not
 * change while pages are shown. No pager state is saved or restored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	final CompanyFragment host;

	List views;

	public ImagePagerAdapter(CompanyFragment companyFragment, List paramList) {
		host = companyFragment;
		this.views = paramList;
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View paramContainer, int paramInt) {
		((ViewPager) paramContainer).addView((View) this.views.get(paramInt));

		return this.views.get(paramInt);
	}

	@Override
	public void destroyItem(View paramContainer, int paramInt, Object paramObject) {
		((ViewPager) paramContainer).removeView((View) this.views.get(paramInt));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	@Override
	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View paramView) {
	}
}
