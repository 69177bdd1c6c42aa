/*
 * Per-row holder linking a grid button to the result activity; the id-map and symbol adapters
 * store it as the item view's tag.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

public class GridButtonHolder {

	GridViewButton button;
	final Candlestick_Result_Activity owner;

	public GridButtonHolder(Candlestick_Result_Activity activity) {
		owner = activity;
	}
}
