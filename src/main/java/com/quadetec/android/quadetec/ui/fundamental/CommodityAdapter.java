/*
 * Builds the broker buttons of the multi-branch chooser from chooser.itemCache, with black text.
 * Each button passes its position to CommodityClickListener, which sets selectedIndex and refills
 * the branch grid with that broker's branches.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Adapter over the brokers in chooser.itemCache. The cell at selectedIndex is drawn selected.
 */
class CommodityAdapter extends BaseAdapter {

	final MultiBranchChoose chooser;
	/**
	 * Starts at 0, so the first broker shows as selected before any tap.
	 */
	int selectedIndex = 0;
	private LayoutInflater inflater;

	public CommodityAdapter(MultiBranchChoose chooser, Context context) {
		this.chooser = chooser;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Count follows itemCache directly, so each entry there must be a BrokerInfo.
		return chooser.itemCache.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		CommodityViewHolder holder;
		
		// Only new views are inflated; a recycled view returns its holder from the tag.
		if (convertView == null) {

			convertView = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);
			
			holder = new CommodityViewHolder(this);
			
			holder.button = (GridViewButton) convertView.findViewById(ResourceIds2.FA_textview01);
			
			convertView.setTag(holder);
			
		} else {
			
			holder = (CommodityViewHolder) convertView.getTag();
		}

		// Background and text are reset on every bind because recycled buttons keep their old
		// values.
		ButtonUtil.setBackground(holder.button, chooser.getResources().getDrawable(DrawableResources.earlylearner_commodity_button));
		holder.button.setText(((BrokerInfo) chooser.itemCache.get(position)).getName());
		
		holder.button.setTextColor(Color.parseColor("#000000"));
		
		// Selection is set both ways because a recycled button may still be marked selected from
		// another position.
		if (position != selectedIndex){			
			
			holder.button.setSelected(false);
			
		} else {
			
			holder.button.setSelected(true);
		}
		
		// A fresh listener per bind ties the button to its current position.
		holder.button.setOnClickListener(new CommodityClickListener(this, position));

		return convertView;
	}
}
