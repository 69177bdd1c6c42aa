/*
 * Confirms moving one symbol out of the portfolio at the stored position and into the portfolio
 * currently selected in the result activity. Its notification entry is removed and then added
 * again along with the move. Afterwards the handler reloads the selected group and shows a toast
 * with the symbol's display name.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.Q98StringIds;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

class AddPortfolioConfirmListener implements DialogInterface.OnClickListener {

	final Candlestick_Result_Activity activity;
	/**
	 * Index into PortfolioManager.portfolios of the portfolio the symbol is taken out of;
	 * selectedIndex is where it goes.
	 */
	private final int position;
	private final String symbol;

	AddPortfolioConfirmListener(Candlestick_Result_Activity owner, int index, String symbolId) {
		activity = owner;
		position = index;
		symbol = symbolId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((PortfolioManager) PortfolioManager.portfolios.get(position))
				.removeItemWithConfirm(symbol, false);
		WiselyNotifySetting.removeNotify(symbol);
		((PortfolioManager) PortfolioManager.portfolios.get(activity.selectedIndex))
				.addItem(symbol);
		WiselyNotifySetting.addNotify(symbol);
		PortfolioManager.selectPortfolio(99);
		// The reload uses selectedIndex, the destination, so the grid shows the portfolio that
		// just received the symbol.
		activity.loadGroup(activity.selectedIndex);
		ToastUtil.show(activity, activity
				.formatMessage(activity.getResources()
									   .getString(Q98StringIds.track_tip_addportfolio),
							   activity.toDisplayName(symbol)));
		// Cancelled only after the move, reload and toast have run.
		dialog.cancel();
	}
}
