/*
 * Posts every data event to the UI thread as a DividendsUpdateTask, whatever its stock entry, and
 * that task filters by data type. Events that arrive while the fragment has no activity are
 * dropped.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class DividendsDataListener implements EventListener {

	final DividendsFragment owner;

	DividendsDataListener(DividendsFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onEvent(StockEntry stockentry, DataType datatype) {
		Activity activity = owner.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new DividendsUpdateTask(this, datatype));
		}
	}

}
