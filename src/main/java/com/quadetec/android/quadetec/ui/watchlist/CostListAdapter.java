/*
 * Supplies the three rows of the cost-type dialog on Q98_ActionPlan_V2. Rows 0 and 1 are options
 * labelled from a string array; row 2 is a suggestion note with its radio hidden. The radio
 * matching the activity's current cost type for commodityKey is checked. Tapping a radio hands off
 * to CostItemClickListener, which stores the choice, refreshes the list and dismisses
 * costTypeDialog. The activity's shortOrLong flag picks which array and suggestion string are
 * shown.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class CostListAdapter extends BaseAdapter {
	final Q98_ActionPlan_V2 activity;
	
	public CostListAdapter(Q98_ActionPlan_V2 actionPlan) {
		this.activity = actionPlan;
	}
	
	@Override
	public int getCount() {
		// Fixed at two option rows plus the suggestion row, so each string array must hold at
		// least two entries.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// No backing data objects; rows are built from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		String[] items;
    	if(activity.shortOrLong) {
    		items = activity.getResources().getStringArray(ResourceIds.action_plan_cost_item);
    	} else {
    		items = activity.getResources().getStringArray(ResourceIds.action_plan_cost_item1);
    	}
    	
    	CostViewHolder holder = new CostViewHolder(this);
        // A new row is inflated on every call and the recycled view argument is overwritten, so
        // the tag set below isn't read back by this adapter.
        view = LayoutInflater.from(activity.activity).inflate(LayoutIds.q98_action_paln_cost_lisview_item, ((ViewGroup)null));
        holder.layout = ((RelativeLayout)view.findViewById(ResourceIds2.main_layout));
		holder.label = ((TextView)view.findViewById(ResourceIds2.textViewSort));
		holder.radio = ((RadioButton)view.findViewById(ResourceIds2.radioButtonSort));
		holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(Dimens.q98_text_size));
		if(position < 2) {
			holder.radio.setVisibility(View.VISIBLE);
			holder.label.setText(items[position]);
			holder.label.setTextColor(Color.BLACK);
			// -2 is LayoutParams.WRAP_CONTENT for the width. The height comes from a dimension
			// resource, and the suggestion row uses a different one.
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, ((int)(activity.getResources().getDimension(Dimens.actionPlan_dialog_item_height))));
			holder.layout.setLayoutParams(layoutParams1);
		} else {
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, ((int)(activity.getResources().getDimension(Dimens.actionPlan_dialog_item_height1))));
			holder.layout.setLayoutParams(layoutParams2);
			holder.layout.setClickable(true);
			holder.radio.setVisibility(View.GONE);
			if(activity.shortOrLong) {
				holder.label.setText(activity.getResources().getString(StringIds.Q98K_Cost_suggestion));
			} else {
				holder.label.setText(activity.getResources().getString(StringIds.Q98K_Cost_suggestion1));
			}
			
			holder.label.setTextColor(Color.BLACK);
		}
		
		// Checking is based only on the stored cost type, so after CostItemClickListener saves a
		// new position the redraw moves the check mark.
		if(position == activity.getCostType(activity.commodityKey)) {
			holder.radio.setChecked(true);
		} else {
			holder.radio.setChecked(false);
		}
		
		view.setTag(holder);
		// Each radio gets its own listener carrying this row's position.
		holder.radio.setOnClickListener(new CostItemClickListener(this, position));
		
		return view;
	}

}
