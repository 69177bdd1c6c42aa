/*
 * Handles selection, tap and long press on watchlist rows. Each turns a row position into a symbol
 * from WatchlistSorter.sortedSymbols and may open its chart in FragmentTabActivity. Selection and
 * tap share openItem, while long press runs its own mode-specific steps first. The static flags
 * itemBusy, navigating and selectionPending are shared across instances; a long press that arrives
 * while itemBusy or navigating is set only clears them.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

public class WatchlistItemListener implements AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener,
	AdapterView.OnItemClickListener {

	public static boolean itemBusy = false;
	public static boolean navigating = false;
	public static boolean selectionPending = false;
	
	Activity activity = null;
	PortfolioIndex panel = null;
	
	public WatchlistItemListener(Context context, PortfolioIndex pi) {
		// The context must be an Activity, since charts are started from it; any other Context
		// fails the cast.
		activity = (Activity) context;
		panel = pi;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		openItem(position, false);
		navigating = false;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		openItem(position, true);
		// A tap also clears PortfolioItemListener's navigating flag, which selection leaves
		// unchanged.
		PortfolioItemListener.navigating = false;
		navigating = false;
    }
	
	public boolean onItemLongClick(AdapterView<?> parent, View arg1,
			int arg2, long arg3) {
		
		// Avoid unneeded processing.
		if (itemBusy || navigating) {
			itemBusy = false;
			navigating = false;
			// Returning false leaves the long press unconsumed, so the list may still deliver its
			// normal click.
			return false;
		}
		
		String symbol = null;
        selectionPending = true;
        switch (panel.getMode()) {
		case 0:
			
	        symbol = (String) WatchlistSorter.sortedSymbols.get(arg2);
			if (panel.getShowInfoPanel()) {
				panel.setCommodityInInfoPanel(symbol);
			} else {
				panel.setCommodityInInfoPanel("");
			}
			PortfolioManager.selectSymbol(symbol);
			
			// Mode 0 runs onStartHook only for symbols in itemCache; mode 1 runs onStopHook only
			// for symbols in Sector's current list.
			if (PortfolioManager.itemCache.containsKey(symbol)) {
				if (panel.getShowInfoPanel()) {
					panel.showSymbolInfo(symbol);
				}
				Quadetec.onStartHook();
			}
			break;

		case 1:

	        symbol = (String) WatchlistSorter.sortedSymbols.get(arg2);
			if (panel.getShowInfoPanel()) {
				panel.setCommodityInInfoPanel(symbol);
			} else {
				// Mode 1 clears the info panel with null, where mode 0 and openItem use an empty
				// string.
				panel.setCommodityInInfoPanel(null);
			}
			PortfolioManager.selectSymbol(symbol);
			
			if (Sector.getCurrentList().contains(symbol)) {
				if (panel.getShowInfoPanel()) {
					panel.showSymbolInfo(symbol);
				}
				Quadetec.onStopHook();
			}
			break;
		}
		
		// symbol stays null if getMode is neither 0 nor 1. The chart opens only when itemCache
		// holds an entry for symbol, as in openItem.
		if (!Quadetec.pendingNotice && PortfolioManager.itemCache.get(symbol) != null) {

			navigating = true;
			Bundle bundle = new Bundle();			
			// requestOrder receives the current sorted list before the chart starts.
			PortfolioManager.requestOrder(WatchlistSorter.sortedSymbols);
			bundle.putString("StockName", ((StockEntry) PortfolioManager.itemCache.get(symbol)).getDisplayName());
			bundle.putString("Id", symbol);
			activity.startActivity(new Intent(activity,
					FragmentTabActivity.class).putExtras(bundle));			
		}
		
		itemBusy = false;
		navigating = false;
		return false;
	}
	
	private void openItem(int position, boolean isClick) {
		String symbol = null;
		switch (panel.getMode()) {
		case 0:
			// Position must index into sortedSymbols, or get throws IndexOutOfBoundsException;
			// other modes leave symbol null.
			symbol = (String) WatchlistSorter.sortedSymbols.get(position);
			break;

		case 1:
			symbol = (String) WatchlistSorter.sortedSymbols.get(position);	
			break;			
		}
		
		if (panel.getShowInfoPanel()) {
			panel.setCommodityInInfoPanel(symbol);
		} else {
			panel.setCommodityInInfoPanel("");
		}
		PortfolioManager.selectSymbol(symbol);
		StockEntry item = (StockEntry) PortfolioManager.itemCache.get(symbol);

		if (item != null) {
			String s = Quadetec.getAppContext().getString(StringIds.chart) + ": ";
			// The toast shows only the symbol for exchange "US", and the symbol plus the display
			// name elsewhere.
			if (item.getExchange().compareTo("US") == 0) {
				ToastUtil.show(activity, s + symbol);
			} else {
				ToastUtil.show(activity, s + symbol + " " + item.getDisplayName());
			}

			// Open the chart
			navigating = true;
			Bundle bundle = new Bundle();
			PortfolioManager.requestOrder(WatchlistSorter.sortedSymbols);
			bundle.putString("StockName", ((StockEntry) PortfolioManager.itemCache.get(symbol)).getDisplayName());
			bundle.putString("Id", symbol);
			activity.startActivity(new Intent(activity,
					FragmentTabActivity.class).putExtras(bundle));

			// With a notice pending, the panel is refreshed after the chart is started.
			if (Quadetec.pendingNotice) {
				panel.refreshPanel();
			}
		}
		// Both flags clear even when no item was found, so a failed lookup does not leave itemBusy
		// set for the next long press.
		itemBusy = false;
		selectionPending = false;
	}

}
