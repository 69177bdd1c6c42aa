/*
 * Receives the event that a stock's statement data has arrived and moves the handling onto the UI
 * thread. Entries are matched by identity. The current stock's data goes to FinanceUpdateRunnable,
 * which also refreshes the chart. The previous stock's data goes to FinanceCompareRunnable, and
 * only while trend comparison is on.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class FinanceDataListener implements EventListener {
	final FinanceFragment owner;
	FinanceDataListener(FinanceFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onEvent(StockEntry company, DataType type) {
		Log.d("come", "update company"+(company == FinanceFragment.currentStockData));
		Log.d("come", "OptionNumber ="+ owner.pageMode );
		
		final int ordinal = type.ordinal();
		
		if (company == FinanceFragment.currentStockData){	//當下標的
			Log.d("come", "update pi = 0");
			// getActivity returns null once the fragment is detached, and the event is then
			// dropped.
			Activity activity = owner.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new FinanceUpdateRunnable(this, ordinal));
			}
		}else if (TabFragment.trendCompared && (company == FinanceFragment.previousStockData)){
			Activity activity = owner.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new FinanceCompareRunnable(this, ordinal));
			}
		}
	}
}
