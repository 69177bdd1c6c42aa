/*
 * Passes data events to the UI thread as an EpsUpdateTask carrying the data type's ordinal. An
 * event is passed on only if it is about the exact stock entry object the EpsFragment holds, and
 * only while the fragment still has an activity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class EpsDataListener implements EventListener {

	final EpsFragment owner;

	EpsDataListener(EpsFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onEvent(StockEntry stockentry, DataType datatype) {
		Log.d("come",
				(new StringBuilder("update company")).append(
						stockentry == owner.company).toString());
		Log.d("come", "OptionNumber =" + owner.state);
		int i = datatype.ordinal();
		if (stockentry == owner.company) {
			Log.d("come", "update pi = 0");
			Activity activity = owner.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new EpsUpdateTask(this, i));
			}
		}
	}

}
