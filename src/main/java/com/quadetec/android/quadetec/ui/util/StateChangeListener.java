package com.quadetec.android.quadetec.ui.util;

/**
 * Called when CommodityUpDownView moves to another commodity.
 */
public interface StateChangeListener {
	void onStateChanged();
}
