package com.quadetec.android.quadetec.ui.chart;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChartPagerAdapter extends bo {
    final RealtimeFragment chart;

	List pages;
	
	public ChartPagerAdapter(RealtimeFragment chart, List list) {
		this.chart = chart;
		this.pages = list;
	}
	
	@Override
	public int b() {
		return pages.size();
	}

	@Override
	public void a(View arg0, int arg1, Object arg2) {
	}

	@Override
	public Object a(View arg0, int arg1) {
		
		// Detach the page from any other parent before adding it
		ViewGroup vp = (ViewGroup) ( (View)pages.get(arg1)).getParent();
		// A page with no parent is added directly; one already in this pager is left alone, so
		// repeated calls never add it twice.
		if (vp == null) {
			((ViewPager) arg0).addView((View) pages.get(arg1));
		}else if (vp != arg0){
			vp.removeView((View) pages.get(arg1));
			((ViewPager) arg0).addView((View) pages.get(arg1));
		}
		
		return pages.get(arg1);
		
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
		// Pages are their own keys, so only the identical view object matches.
		return arg0 == arg1;
	}

}
