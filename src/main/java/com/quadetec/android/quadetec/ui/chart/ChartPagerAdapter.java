/*
 * Serves a fixed list of prebuilt page Views to the pager. Each page object is the View itself, so
 * pages are attached on demand and never detached by this adapter.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChartPagerAdapter extends PagerAdapter {
    final RealtimeFragment chart;

	/**
	 * Holds the page Views in order. The count and each position come straight from this list.
	 */
	List pages;
	
	public ChartPagerAdapter(RealtimeFragment chart, List list) {
		this.chart = chart;
		this.pages = list;
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		
		// Detach the page from any other parent before adding it
		ViewGroup vp = (ViewGroup) ( (View)pages.get(arg1)).getParent();
		// A page that is already attached to this pager is returned unchanged. A page attached
		// elsewhere is moved here.
		if (vp == null) {
			((ViewPager) arg0).addView((View) pages.get(arg1));
		}else if (vp != arg0){
			vp.removeView((View) pages.get(arg1));
			((ViewPager) arg0).addView((View) pages.get(arg1));
		}
		
		return pages.get(arg1);
		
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
		// Identity works because instantiateItem returns the page View itself.
		return arg0 == arg1;
	}

}
