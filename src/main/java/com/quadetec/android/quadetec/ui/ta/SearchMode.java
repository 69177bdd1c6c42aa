package com.quadetec.android.quadetec.ui.ta;

/**
 * A sub-chart renderer whose series come from a search (the formula charts): it has values only
 * once its search is enabled, and refresh runs the search again for the shown stock.
 */
interface SearchMode {
	boolean isEnabled();

	void refresh();
}
