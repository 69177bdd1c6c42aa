/*
 * Serves a ViewPager on the details management screen from a list of page views built in advance.
 * A page view is added to the pager when its position is instantiated and removed on destroy. The
 * view also serves as its key, so isViewFromObject checks identity. Nothing is saved or restored,
 * and the update hooks do nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class StockManageDetailsPagerAdapter extends PagerAdapter {

    final StockManage_details_managementV2 activity;
    List<View> pages;

    public StockManageDetailsPagerAdapter(StockManage_details_managementV2 activity, List<View> init){
	super();
	this.activity = activity;
	// The list reference is shared with the caller, so the page count follows changes made to it
	// later.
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
