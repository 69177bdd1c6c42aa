/*
 * Backs a ViewPager on the performance management screen with a list of ready-made page views. A
 * page is added to the pager when it is instantiated and removed when it is destroyed. The page
 * view itself is the key object, so isViewFromObject compares by identity. No state is saved or
 * restored, and the update hooks are empty.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PerformanceManagementPagerAdapter extends PagerAdapter {

    final StockManage_performance_managementV2 activity;
    List<View> pages;

    public PerformanceManagementPagerAdapter(StockManage_performance_managementV2 activit, List<View> init){
	super();
	this.activity = activit;
	// The caller's list is kept, not copied, so getCount follows later changes to it.
	this.pages = init;
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
	return pages.size();
    }

    @Override
    public Object instantiateItem(View arg0, int position) {
	((ViewPager)arg0).addView(pages.get(position));
	return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
	return (arg0 == arg1);
    }
    @Override
    public void destroyItem(View arg0, int position, Object object) {
	((ViewPager)arg0).removeView(pages.get(position));
    }
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
	
    }
    @Override
    public Parcelable saveState() {
	return null;
    }
    @Override
    public void startUpdate(View container) {
	
    }
}
