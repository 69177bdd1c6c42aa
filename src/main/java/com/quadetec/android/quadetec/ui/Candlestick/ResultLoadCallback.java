/*
 * StringCallback that ignores the changed value and reloads the group at the activity's current
 * selectedIndex.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.company.StringCallback;

class ResultLoadCallback implements StringCallback {

	final Candlestick_Result_Activity activity;

	ResultLoadCallback(Candlestick_Result_Activity owner) {
		activity = owner;
	}

	@Override
	public void onSymbolChanged(String value) {
		activity.loadGroup(activity.selectedIndex);
	}
}
