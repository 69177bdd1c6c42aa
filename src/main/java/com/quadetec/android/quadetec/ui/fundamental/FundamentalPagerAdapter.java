package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;

import java.util.List;

public class FundamentalPagerAdapter extends bo {

	/**
	 * Holds the page views in order; each item is cast to View when it is used.
	 */
	List pages;
	final FinanceFragment owner;

	public FundamentalPagerAdapter( FinanceFragment content,
			List pages2) {
		owner = content;

		this.pages = pages2;
	}

	@Override
	public int b() {
		return pages.size();
	}

	@Override
	public Object a(View collection, int position) {
		((ViewPager) collection).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void a(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) pages.get(position));
	}

	@Override
	public void b(View arg0) {

	}

	@Override
	public void a(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public void a(View arg0) {

	}

	@Override
	public boolean a(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

}
