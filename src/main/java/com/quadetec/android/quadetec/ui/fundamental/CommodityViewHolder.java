/*
 * Keeps a broker cell's button, so CommodityAdapter can take it from the view's tag when the view
 * is reused.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

class CommodityViewHolder {
	
	GridViewButton button;

	final CommodityAdapter adapter;

	CommodityViewHolder(CommodityAdapter adapter) {
		this.adapter = adapter;
	}
	
}
