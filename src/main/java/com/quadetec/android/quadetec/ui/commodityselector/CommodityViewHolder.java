/*
 * Holds the views of one selector button cell, so adapters can reuse them from a recycled view's
 * tag; only SectorAdapter fills row.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

public class CommodityViewHolder {
	GridViewButton button;
	LinearLayout row;
	final ManagePortfolio_add_q98k owner;
	
	public CommodityViewHolder(ManagePortfolio_add_q98k manageportfolio_add_q98k) {
		owner = manageportfolio_add_q98k;
	}

}
