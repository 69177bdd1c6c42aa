/*
 * Handles a tap on one branch-option row. It clears the visible radio buttons, checks the tapped
 * one and stores its index in FundamentalBroker.branchIndex. Options below 4 open a
 * FundamentalFragment. Every other option first sets PriceFragment's static defaults and then
 * opens a PriceFragment. Both paths write static fields on TabFragment, show the fragment through
 * the tab fragment and then dismiss the broker's confirm dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ResourceIds2;

class BranchOptionClickListener implements View.OnClickListener {

	/**
	 * Supplies the row count and the broker, whose context is cast to Activity for the fragment
	 * lookups below.
	 */
	final BranchOptionsAdapter owner;
	
	private final ViewGroup parent;

	BranchOptionClickListener(BranchOptionsAdapter owner, ViewGroup parent) {
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		int childCount = parent.getChildCount();
		
		// Loops to the adapter count but only touches existing children, because the parent can
		// hold fewer child views than adapter rows. Each child's tag must be a
		// BranchOptionValueHolder.
		for(int i = 0; i < owner.getCount(); i++){
			if (i < childCount) {
				BranchOptionValueHolder holder = (BranchOptionValueHolder)parent.getChildAt(i).getTag();
				holder.radioButton.setChecked(false);
			}
		}
		
		BranchOptionValueHolder holder = (BranchOptionValueHolder)v.getTag();
		holder.radioButton.setChecked(true);
		FundamentalBroker.branchIndex = holder.optionIndex;
		if(holder.optionIndex < 4){
			TabFragment.subTab = 3;
			TabFragment.panelGroup = 1;
			TabFragment.specialMode = 5;
			// A non-zero PriceFragment trade type and price type are saved into the branch codes
			// here. The other path restores them when PriceFragment.tradeType is 0.
			if(PriceFragment.tradeType != 0){
				FundamentalBroker.branchCodeA = PriceFragment.tradeType;
				FundamentalBroker.branchCodeB = PriceFragment.priceType;
			}
			boolean isReplace = false;
			// The context must be an Activity, or this cast fails.
			TabFragment tabFragment1 = (TabFragment) ((Activity)owner.broker.context).getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
			FundamentalFragment specialFragment5 = (FundamentalFragment) ((Activity)owner.broker.context).getFragmentManager().findFragmentByTag("specialFragment5");
			// A fragment already registered under this tag is reused and shown with replace set. A
			// newly created one is shown without replacing.
			if(specialFragment5==null){
				specialFragment5 = new FundamentalFragment();
			}else{
				isReplace = true;
			}
			specialFragment5.refreshBranchState();
			tabFragment1.showFragment(specialFragment5, "barginFragment", isReplace ? true : false);
		}else{
			// Option 4 pairs BUY with savedVolumeThreshold, and option 5 pairs SELL with
			// highlightRow, matching the tags and values the adapter puts on those rows. Higher
			// indices change neither.
			if(holder.optionIndex == 4){
				PriceFragment.defaultSide = TradeSide.BUY.ordinal(); 
				FundamentalBroker.selectedRow = FundamentalBroker.savedVolumeThreshold;
			}else if(holder.optionIndex == 5){
				PriceFragment.defaultSide = TradeSide.SELL.ordinal(); 
				FundamentalBroker.selectedRow = FundamentalBroker.highlightRow;
			}
			if(PriceFragment.tradeType == 0){
				PriceFragment.tradeType = FundamentalBroker.branchCodeA;
				PriceFragment.priceType = FundamentalBroker.branchCodeB;
			}
			PriceFragment.defaultUnit = LotSize.ZERO;
			TabFragment.subTab = 3;
			TabFragment.panelGroup = 1;
			TabFragment.specialMode = 8;
			boolean isReplace = false;
			TabFragment tabFragment1 = (TabFragment) ((Activity)owner.broker.context).getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
			PriceFragment specialFragment4 = (PriceFragment) ((Activity)owner.broker.context).getFragmentManager().findFragmentByTag("specialFragment4");
			if(specialFragment4==null){
				specialFragment4 = new PriceFragment();
			}else{
				isReplace = true;
			}
			specialFragment4.refreshPrice();
			tabFragment1.showFragment(specialFragment4, "barginFragment", isReplace ? true : false);
		}
		// Runs on both paths, after the fragment is shown.
		owner.broker.confirmDialog.dismiss();
	}
}
