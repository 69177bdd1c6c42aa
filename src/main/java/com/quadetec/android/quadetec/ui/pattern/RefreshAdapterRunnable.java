/*
 * Posted as a Runnable to make the page's group adapter redraw its rows.
 */
package com.quadetec.android.quadetec.ui.pattern;

class RefreshAdapterRunnable implements Runnable {

	final PatternTipsPage page;

	RefreshAdapterRunnable(PatternTipsPage page) {
		this.page = page;
	}

	public void run() {
		this.page.adapter.notifyDataSetChanged();
	}
}
