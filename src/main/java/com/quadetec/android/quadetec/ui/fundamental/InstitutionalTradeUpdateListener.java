/*
 * Receives trade data events and, when an event is for the fragment's current stock, hands the
 * data type's ordinal to a TradeUiRunnable on the UI thread, which decides which broker view to
 * refresh.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class InstitutionalTradeUpdateListener implements EventListener {

	InstitutionalTradeUpdateListener(InstitutionalFragment institutionalFragment) {
		this.owner = institutionalFragment;
	}

	@Override
	public void onEvent(StockEntry updatedStock, DataType updatedData) {

		Log.d("come",
				"update company" + (updatedStock == owner.currentStock));

		Log.d("come", "OptionNumber =" + owner.optionNumber);
		
		int updateItem = updatedData.ordinal();

		if (updatedStock == owner.currentStock) {
			Log.d("come", "update pi = 0");
			// Events that arrive while hostActivity is null, for example after onDestroy has
			// cleared it, are dropped.
			if (InstitutionalFragment.hostActivity != null) {
				InstitutionalFragment.hostActivity
						.runOnUiThread(new TradeUiRunnable(this, updateItem));
			}
		}
	}

	final com.quadetec.android.quadetec.ui.fundamental.InstitutionalFragment owner;

}
