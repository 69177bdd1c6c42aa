/*
 * Turns a BarSeries load notification into an EmptyDataTask on the UI thread, handing over the
 * current activity. Nothing is posted once the fragment has no activity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;

import com.quadetec.android.quadetec.data.finance.Listener;

class DividendsLoadListener implements Listener {
    final DividendsFragment owner;
    DividendsLoadListener(DividendsFragment fragment) {
        owner = fragment;
    }
	@Override
	public void onUpdate() {
		Activity activity = owner.getActivity();
		if( activity != null ) {
			activity.runOnUiThread(new EmptyDataTask(this, activity));
		}
	}
}
