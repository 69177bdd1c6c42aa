/*
 * Builds the grid of first-level sector buttons, one for each entry in owner.sectorList. Outside
 * trend mode, getView reuses recycled cells through a CommodityViewHolder in the view tag. In
 * trend mode it inflates a fresh cell on every call and restyles the button. The button at
 * owner.sectorIndex is highlighted unless owner.suppressSelection is set, and each button gets a
 * SectorClickListener for its position.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Feeds the first-level sector buttons from owner.sectorList. Each item and item id is just
 * its position.
 */
public class SectorAdapter extends BaseAdapter {
    Context context;
    final ManagePortfolio_add_q98k owner;
    LayoutInflater inflater;

    SectorAdapter(ManagePortfolio_add_q98k activity, Context context) {
        owner = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
    
	@Override
	public int getCount() {
		return owner.sectorList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		CommodityViewHolder viewHolder;
		
	       // Only outside trend mode is a recycled cell reused, with its holder taken from the tag
	       // unchanged.
	       if (!Quadetec.isTrend()) {
				if (view == null) {
					viewHolder = new CommodityViewHolder(owner);
					view= inflater.inflate(LayoutIds.commodityselector_bt_item, null);
					
					viewHolder.button = (GridViewButton) view.findViewById(ResourceIds2.iv_bt);	
					viewHolder.row = (LinearLayout) view.findViewById(ResourceIds2.lol);
					
					view.setTag(viewHolder);
					
				}
				else {
					viewHolder = (CommodityViewHolder) view.getTag();
				}
	       }
	       else{
	    	   	// In trend mode every call inflates a new cell, so the background and black text
	    	   	// below are applied to a fresh button each time.
	    	   	viewHolder = new CommodityViewHolder(owner);
				view= inflater.inflate(LayoutIds.commodityselector_bt_item, null);
				
				viewHolder.button = (GridViewButton) view.findViewById(ResourceIds2.iv_bt);	
				viewHolder.row = (LinearLayout) view.findViewById(ResourceIds2.lol);
				
				view.setTag(viewHolder);
				viewHolder.button.setBackgroundResource(DrawableResources.earlylearner_commodity_button);
				viewHolder.button.setTextColor(Color.parseColor("#000000"));
	    	   
	       }


		viewHolder.button.setSelected(false);
		
		// suppressSelection is set by GroupClickListener in the China market and cleared by
		// SectorClickListener, and while set it hides the highlight. For example, with sectorIndex
		// 2 and the flag set, no button is selected.
		if (!owner.suppressSelection && pos == owner.sectorIndex) viewHolder.button.setSelected(true);
		
		String s = owner.sectorList.get(pos).getName();
		Log.e("Rowan", "name:" + owner.sectorList.get(pos).getName() + ",SectorsLv1List.size():"+owner.sectorList.size());
		viewHolder.button.setText(s);
		viewHolder.button.setOnClickListener(new SectorClickListener(this,pos));
		  
        return view;

	}

}
