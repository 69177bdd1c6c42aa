/*
 * Handles each status update by choosing which UI-thread refreshes to post for the chart fragment.
 * In compare mode, only selection updates are posted. Otherwise, a pending symbol's update resets
 * the chart, an update for the futures quote symbol reloads the panel while a future is shown
 * under another symbol, and an update for the selected symbol refreshes the selection. One update
 * can post more than one runnable.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class ChartQuoteListener implements StatusListener
{
	final ChartFragment fragment;

	ChartQuoteListener(ChartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStatus(StockEntry stock) {
	    // Avoid potential exceptions if activity is dead:
        if (fragment.getActivity() == null) return;
        
		String key = stock.getKey();
		String current_symbol = PortfolioManager.getSelectedSymbol();

		// A new draw listener is installed on every update, so the next draw decides the price
		// mark from this stock.
		ChartFragment.chartView.setOnDrawListener(new ChartDrawListener(this, stock));
        Log.d("W52_STOCK", "update listener come");

        if( Chart.compareMode ){
        	// One SelectionUpdateRunnable is posted for each active compare item that matches.
        	// When the update is for the selected symbol, every active item matches, so several
        	// refreshes can be queued.
        	for ( int i = 0; i < ChartFragment.compareItems.length; i++ ){
        		if ( ChartFragment.compareItems[i].active == true && 
        				( stock.getKey().compareTo( ChartFragment.compareItems[i].symbol ) == 0 ||
        						current_symbol.compareTo(key) == 0 ) ){
        			fragment.getActivity().runOnUiThread(new SelectionUpdateRunnable(this));
        		}
        	}
        	return ;
        }
        
		// An empty pending symbol means nothing is waiting, so the comparison is skipped.
		if (!PortfolioManager.getPendingSymbol().equals("")){
			if (PortfolioManager.getPendingSymbol().compareTo(key) == 0){
		        fragment.getActivity().runOnUiThread(new ResetChartRunnable(this));
			}
		}

		if (AppUtil.getFuturesQuoteSymbol().compareTo(key) == 0
				&& current_symbol.compareTo(AppUtil.getFuturesQuoteSymbol()) != 0
				&& fragment.commodity.getCategory() == SecurityType.Future) {
			fragment.getActivity().runOnUiThread(new ReloadPanelRunnable(this));
		}
		
		if(current_symbol.compareTo(key) == 0){
			if( fragment.getActivity() != null)
			fragment.getActivity().runOnUiThread(new SelectionUpdateRunnable(this));
		}
	}

}
