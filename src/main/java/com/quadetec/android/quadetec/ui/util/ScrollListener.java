package com.quadetec.android.quadetec.ui.util;

/**
 * Told the vertical offset of a HelpScrollView while the user scrolls it.
 */
public interface ScrollListener {
	void onScrollChanged(int scrollY);
}
