package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * The portfolio group that the commodity selector adds to; kept while the process lives.
 */
class ScreenInfo {
	private static int groupIndex = 0;

	static int getGroupIndex() {
		return groupIndex;
	}

	static void setgropindex(int index) {
		groupIndex = index;
	}
}
