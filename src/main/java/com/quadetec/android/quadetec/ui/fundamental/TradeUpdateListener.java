/*
 * Event listener that passes data events for the fragment's current stock to the UI thread. It
 * posts a TradeUpdateRunnable carrying the data type's ordinal, and skips other entries or a
 * fragment with no activity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class TradeUpdateListener implements EventListener {

	TradeUpdateListener(final InventoryFragment invenFragment) {
		owner = invenFragment;
	}
	
	final InventoryFragment owner;
	
	public void onEvent(final StockEntry company, final DataType dataType) {
		Log.d("come","update company"+(company == owner.stock));
		Log.d("come", "OptionNumber ="+owner.optionNumber);
		
		// Only the ordinal travels to the runnable, which checks it against the requested data
		// types.
		final int et = dataType.ordinal();
		if (company == owner.stock) {
			Log.d("come","update pi = 0");
			if (owner.activity != null) {
				owner.activity.runOnUiThread(new TradeUpdateRunnable(this, et));
			}
		}
	}

}
