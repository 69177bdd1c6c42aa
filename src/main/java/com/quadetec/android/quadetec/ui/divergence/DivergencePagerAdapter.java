package com.quadetec.android.quadetec.ui.divergence;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.av;

import java.util.List;

class DivergencePagerAdapter extends av {
	final DivergenceActivity activity;
	List fragments;

	/**
	 * Keeps the caller's list itself, so pages added to it later change the count.
	 */
	public DivergencePagerAdapter(DivergenceActivity activity, ak fm,
			List fragments) {
		super(fm);
		this.activity = activity;

		// Empties the list returned by fm.d(), if there is one, before this adapter takes the
		// pages.
		if (fm.d() != null) {
			fm.d().clear();
		}

		this.fragments = fragments;
	}

	/**
	 * Positions past the end return null. b() reports the list size, or 0 when there is no list.
	 */
	public Fragment a(int position) {
		return position < this.fragments.size() ? (Fragment) this.fragments
				.get(position) : null;
	}

	// Always report the page as changed so it is rebuilt on refresh
	public int a(Object object) {
		return -2;
	}

	public int b() {
		return this.fragments != null ? this.fragments.size() : 0;
	}
}
