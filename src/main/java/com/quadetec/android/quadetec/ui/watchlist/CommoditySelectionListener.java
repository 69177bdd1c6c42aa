/*
 * Callback that receives a commodity's symbol string when one is selected.
 */
package com.quadetec.android.quadetec.ui.watchlist;

public interface CommoditySelectionListener {
	public void onCommoditySelected(String symbol);
}
