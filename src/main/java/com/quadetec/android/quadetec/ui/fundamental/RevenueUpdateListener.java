/*
 * Receives BarSeries data events. For the StockEntry the fragment currently shows, it posts a
 * RevenueUpdateRunnable carrying the data type's enum name. Events for other entries are ignored,
 * and nothing is posted while RevenueFragment.activity is null.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

class RevenueUpdateListener implements EventListener {

	final RevenueFragment fragment;

	RevenueUpdateListener(RevenueFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onEvent(StockEntry entry, DataType dataType) {
		
		Log.d("come", "update company" + (entry == fragment.stockInfo));
		Log.d("come", "OptionNumber =" + fragment.optionNumber);
			
			String name = dataType.name();

			// Reference identity: stockInfo is reassigned on each load, so an event for an older
			// entry object is dropped.
			if (entry == fragment.stockInfo) {
				
				Log.d("come", "update pi = 0");
				
				// runOnUiThread moves the page reload onto the UI thread, or runs it at once if
				// the event is already on it.
				if (RevenueFragment.activity != null)
					RevenueFragment.activity.runOnUiThread(new RevenueUpdateRunnable(this, name));
			}
	}
}
