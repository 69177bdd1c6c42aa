/*
 * Click handler for one radio button in the cost-type dialog, created by CostListAdapter with the
 * row position it belongs to.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class CostItemClickListener implements android.view.View.OnClickListener {
	final CostListAdapter adapter;
	
	private final int position;
	
	CostItemClickListener(CostListAdapter listAdapter, int itemPosition) {
		this.adapter = listAdapter;
		this.position = itemPosition;
	}
	
	public void onClick(View view)
	{
		// The row position is stored as the cost type for the current commodity.
		// notifyDataSetChanged then redraws the radios, and dismissing comes last.
		adapter.activity.applyCostType(position, adapter.activity.commodityKey);
		adapter.notifyDataSetChanged();
		adapter.activity.costTypeDialog.dismiss();
	}
}
