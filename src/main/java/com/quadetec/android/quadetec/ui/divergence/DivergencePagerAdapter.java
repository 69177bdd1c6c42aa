package com.quadetec.android.quadetec.ui.divergence;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class DivergencePagerAdapter extends FragmentPagerAdapter {
	final DivergenceActivity activity;
	List fragments;

	/**
	 * Keeps the caller's list itself, so pages added to it later change the count.
	 */
	public DivergencePagerAdapter(DivergenceActivity activity, FragmentManager fm,
			List fragments) {
		super(fm);
		this.activity = activity;

		// Empties the list returned by fm.getFragments(), if there is one, before this adapter takes the
		// pages.
		if (fm.getFragments() != null) {
			fm.getFragments().clear();
		}

		this.fragments = fragments;
	}

	/**
	 * Positions past the end return null. getCount() reports the list size, or 0 when there is no list.
	 */
	public Fragment getItem(int position) {
		return position < this.fragments.size() ? (Fragment) this.fragments
				.get(position) : null;
	}

	// Always report the page as changed so it is rebuilt on refresh
	public int getItemPosition(Object object) {
		return -2;
	}

	public int getCount() {
		return this.fragments != null ? this.fragments.size() : 0;
	}
}
