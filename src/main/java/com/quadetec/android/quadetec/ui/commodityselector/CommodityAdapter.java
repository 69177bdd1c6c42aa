/*
 * Builds the grid of second-level sector buttons, one for each entry in owner.subSectorList.
 * getView reuses recycled cells through a CommodityViewHolder kept in the view tag and highlights
 * the button at owner.corIndex. Each button gets a SubSectorClickListener that holds its position,
 * updates the owner and then calls notifyDataSetChanged on this adapter.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Lists the second-level sectors from owner.subSectorList as buttons. getItem and getItemId
 * return fixed values rather than entries.
 */
public class CommodityAdapter extends BaseAdapter {
    Context context;
    final ManagePortfolio_add_q98k owner;
    LayoutInflater inflater;

    CommodityAdapter(ManagePortfolio_add_q98k activity, Context context) {
        owner = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
    
	@Override
	public int getCount() {
		return owner.subSectorList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		CommodityViewHolder viewHolder;
		
		// A cell is inflated only when there is no view to recycle. The holder stored as its tag
		// lets later calls skip findViewById.
		if (view == null) {
			viewHolder = new CommodityViewHolder(owner);
			view= inflater.inflate(LayoutIds.commodityselector_bt_item, null);
			
			viewHolder.button = (GridViewButton) view.findViewById(ResourceIds2.iv_bt);	
			
			view.setTag(viewHolder);
			
		}
		else {
			viewHolder = (CommodityViewHolder) view.getTag();
		}

		// The highlight is cleared first because a recycled button may still be selected from the
		// position it showed before.
		viewHolder.button.setSelected(false);
		
		if (pos == owner.corIndex) viewHolder.button.setSelected(true);
		
		String s = owner.subSectorList.get(pos).getName();
		viewHolder.button.setText(s);
		viewHolder.button.setOnClickListener(new SubSectorClickListener(this,pos));
		  
        return view;

	}

}
