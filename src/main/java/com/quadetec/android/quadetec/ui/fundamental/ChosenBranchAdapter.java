/*
 * Shows each branch code in chooser.selectedList as a yellow button labelled with its broker name
 * and, where the two differ, its branch name. Tapping a button removes that entry through
 * BranchRemoveListener. The count reads selectedList directly, so code that changes the list must
 * call notifyDataSetChanged.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class ChosenBranchAdapter extends BaseAdapter {

	final MultiBranchChoose chooser;

	private LayoutInflater inflater;

	public ChosenBranchAdapter(MultiBranchChoose chooser, Context context) {
		this.chooser = chooser;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chooser.selectedList.size();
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

		ChosenBranchViewHolder holder;
		
		// A recycled view already carries its holder in its tag, so only new views are inflated
		// and searched for the button.
		if (convertView == null) {

			convertView = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);
			
			holder = new ChosenBranchViewHolder(this);
			
			holder.button = (GridViewButton) convertView.findViewById(ResourceIds2.FA_textview01);
			
			convertView.setTag(holder);
			
		} else {
			
			holder = (ChosenBranchViewHolder) convertView.getTag();
		}
		
		// Background, text and listener are set on every bind because a recycled button keeps the
		// values of its previous position.
		ButtonUtil.setBackground(holder.button, chooser.getResources().getDrawable(DrawableResources.earlylearner_commodity_button_yellow_handmade));
		
		// selectedList holds branch codes as Strings. Each code must be in BrokerBranchCache, and
		// its level must be a key of BrokerCache.
		int brokerID = Integer.valueOf(BrokerBranchCache.getBranch((String) chooser.selectedList.get(position)).getLevel());
		
		String selectedBranchID = (String) chooser.selectedList.get(position);
		
		// A code equal to the broker id as text (code "12" with level 12), or a branch name equal
		// to the broker name, shows only the broker name. Otherwise the broker name and branch
		// name are joined with no separator.
		if (selectedBranchID.equals(String.valueOf(brokerID))) {
			holder.button.setText(BrokerCache.getById(brokerID).getName());

		} else if (BrokerBranchCache.getBranch(selectedBranchID).getName().equals(BrokerCache.getById(brokerID).getName())) {
			
			holder.button.setText(BrokerCache.getById(brokerID).getName());

		} else {
			
			holder.button.setText(BrokerCache.getById(brokerID).getName() + BrokerBranchCache.getBranch(selectedBranchID).getName());

		}
		// A new listener is created per bind, so a recycled button removes its current position
		// rather than an old one.
		holder.button.setOnClickListener(new BranchRemoveListener(this, position));
		
		return convertView;
	}
}
