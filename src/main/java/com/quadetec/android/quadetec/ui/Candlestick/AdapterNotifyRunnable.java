/*
 * Posted to the UI thread by the screener callback so that the result adapter of the EOD action
 * activity redraws its rows.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

class AdapterNotifyRunnable implements Runnable {

	final EquationScreenerListener owner;

	AdapterNotifyRunnable(EquationScreenerListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.activity.resultAdapter.notifyDataSetChanged();
	}
}
