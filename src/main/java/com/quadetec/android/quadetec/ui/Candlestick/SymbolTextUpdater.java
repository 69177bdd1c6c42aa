/*
 * Runnable that sets the activity title to the name of the portfolio at the stored index and then
 * redraws the symbol grid. The index must be valid in PortfolioManager.portfolios at the time it
 * runs.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

class SymbolTextUpdater implements Runnable {

	final Candlestick_Result_Activity activity;
	private final int position;

	SymbolTextUpdater(Candlestick_Result_Activity owner, int index) {
		activity = owner;
		position = index;
	}

	@Override
	public void run() {
		activity.titleView.setText(
				((PortfolioManager) PortfolioManager.portfolios.get(position)).getPortfolioName());
		activity.symbolAdapter.notifyDataSetChanged();
	}
}
