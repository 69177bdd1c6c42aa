/*
 * Starts FragmentTabActivity on the chart for the watch symbol at this listener's position. Before
 * launching, it selects the symbol in PortfolioManager, hands over the whole watch list as the
 * filtered symbols, clears the tred_compard_flag preference, and sets static flags on TabFragment,
 * ChartActionPanel and IndicatorView. Portrait mode and trend builds each add an extra to the
 * launch bundle.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;

/** Opens the chart tabs for the clicked symbol.
 * 
 */
class OpenTabActivityClickListener implements View.OnClickListener {

	final ActionPlanHost owner;

	private final int position;
	
	OpenTabActivityClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}


	public void onClick(View v) {
		if (position >= owner.actionPlan.watchSymbols.size()) {
			return;
		}
		PortfolioManager.selectSymbol(owner.actionPlan.watchSymbols.get(position));
		
		// Holds the list's monitor during the handoff; this only keeps out other code that also
		// synchronises on watchSymbols.
		synchronized(owner.actionPlan.watchSymbols) {
		    PortfolioManager.setFilteredSymbols(owner.actionPlan.watchSymbols);
		}
		
		// commit writes synchronously, so the false value is saved before the new activity starts.
		owner.actionPlan.hostActivity.getSharedPreferences("tabfragment", Context.MODE_PRIVATE).edit()
		.putBoolean("tred_compard_flag", false).commit();
		
		Bundle bundle = new Bundle();
		Intent i = new Intent();
		 bundle.putString("Location", "1:0");
		 TabFragment.tredCompareFlag = true;
		 // In portrait mode, landscape is requested both through the static flag and through the
		 // action_isLandscape extra.
		 if (owner.actionPlan.portraitMode) {
		 ChartActionPanel.landscapeRequested = true;
		 bundle.putString("action_isLandscape", "1:0");
		 ChartActionPanel.landscapeRequested = true;
		 }
		
		// Trend builds also request an indicator redraw and pass the new-high-low draw flag.
		if(Quadetec.isTrend()){
			IndicatorView.requestRedraw();
			 bundle.putBoolean(FragmentTabActivity.newHighLowDrawKey,true);
 		}
		
		i.setClass(owner.actionPlan.hostActivity, FragmentTabActivity.class);
		i.putExtras(bundle);
		owner.actionPlan.startActivity(i);
	}
	
};
