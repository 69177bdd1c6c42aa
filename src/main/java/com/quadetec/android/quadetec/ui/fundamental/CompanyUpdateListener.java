/*
 * Receives data-arrival events and, when they concern the stock the company fragment is showing,
 * posts a CompanyTabUpdater carrying the data type's ordinal to the UI thread.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class CompanyUpdateListener implements EventListener {
	final CompanyFragment fragment;

	CompanyUpdateListener(CompanyFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onEvent(StockEntry stock, DataType type) {
		Log.d("come" ,"update company"+(stock==fragment.stock));
		 Log.d("come" ,"OptionNumber ="+fragment.optionNumber);

		final int dataType = type.ordinal();
		// Identity comparison: events for any other StockEntry instance are ignored.
		if (stock == fragment.stock) {
			
			

			Log.d("come" ,"update pi = 0");
			Activity activity = fragment.getActivity();
			// A detached fragment has no activity, so the update is dropped rather than posted.
			if (activity == null)
				return;
			
			Log.d("come" ,"before runOnUiThread");
			activity.runOnUiThread(new CompanyTabUpdater(this, dataType));
		
			
		}
		Log.d("come" ,"after runOnUiThread");
	
	}
}
