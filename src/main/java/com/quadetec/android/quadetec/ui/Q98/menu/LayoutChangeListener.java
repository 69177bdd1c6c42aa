package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;

/**
 * Moves the header title clear of the title bar's button container (id 1000) whenever the header
 * is laid out; a bar without that container (editions without those buttons) needs nothing.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
	final MenuFrameFragment fragment;

	LayoutChangeListener(MenuFrameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (MenuFrameFragment.titleBar != null && MenuFrameFragment.titleBar.findViewById(1000) != null) {
			fragment.alignTitle();
		}
	}
}
