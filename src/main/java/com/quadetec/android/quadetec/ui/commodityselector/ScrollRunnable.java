package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls a row of the selector so that the chosen button shows.
 */
class ScrollRunnable implements Runnable {
	final Commodityselector_q98 screen;
	private final View view;
	private final HorizontalScrollView scroll;

	ScrollRunnable(Commodityselector_q98 screen, View view, HorizontalScrollView scroll) {
		this.screen = screen;
		this.view = view;
		this.scroll = scroll;
	}

	public void run() {
		scroll.smoothScrollTo(view.getLeft(), 0);
	}
}
