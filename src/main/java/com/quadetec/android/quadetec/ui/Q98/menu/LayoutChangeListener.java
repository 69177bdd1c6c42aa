package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;

/**
 * Centres the header title again whenever the header is laid out.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
	final MenuFrameFragment fragment;

	LayoutChangeListener(MenuFrameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		fragment.alignTitle();
	}
}
