package com.quadetec.android.quadetec.data.cache;

/**
 * Told once a list that loads in the background (the indicator terms) has arrived.
 */
public interface TermsLoadedListener {
	void onDataLoaded();
}
