/*
 * Runs on the UI thread and maps one trade data type, passed as its ordinal, to the broker views
 * that show it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.DataType;

class TradeUiRunnable implements Runnable {

	TradeUiRunnable(InstitutionalTradeUpdateListener tradeUpdateListener, int i) {
		this.listener = tradeUpdateListener;
		this.tradeKind = i;
	}

	@Override
	public void run() {

			// The three-corps set is the three futures trade types, the broker, foreign and fund
			// trades, and institute-foreign; INSTITUTE_FOREIGN, for example, refreshes only this
			// view.
			if (tradeKind == DataType.FUTURES_TRADE_BROKER.ordinal()
					|| tradeKind == DataType.FUTURES_TRADE_FOREIGN.ordinal()
					|| tradeKind == DataType.FUTURES_TRADE_FUND.ordinal()
					|| tradeKind == DataType.TRADE_BROKER.ordinal()
					|| tradeKind == DataType.TRADE_FOREIGN.ordinal()
					|| tradeKind == DataType.TRADE_FUND.ordinal()
					|| tradeKind == DataType.INSTITUTE_FOREIGN.ordinal()) {
				if (listener.owner.threeCorpsBroker != null) {
					listener.owner.threeCorpsBroker
							.refreshRows(FundamentalCategory.Three_Corps
									.ordinal());
				}
			}

			// The today-store set, used in trend mode only, is the futures types, the three stock
			// trade types and MARGIN_TRADEING. For example, TRADE_BROKER in trend mode refreshes
			// both views, while MARGIN_TRADEING refreshes only today-store, and outside trend mode
			// it refreshes nothing.
			if (Quadetec.isTrend()) {
				if (tradeKind == DataType.FUTURES_TRADE_BROKER.ordinal()
						|| tradeKind == DataType.FUTURES_TRADE_FOREIGN
								.ordinal()
						|| tradeKind == DataType.FUTURES_TRADE_FUND.ordinal()
						|| tradeKind == DataType.TRADE_BROKER.ordinal()
						|| tradeKind == DataType.TRADE_FUND.ordinal()
						|| tradeKind == DataType.TRADE_FOREIGN.ordinal()
						|| tradeKind == DataType.MARGIN_TRADEING.ordinal()) {
					if (listener.owner.todayStoreBroker != null) {
						listener.owner.todayStoreBroker
								.refreshRows(FundamentalCategory.Today_Store
										.ordinal());
					}
				}
			}
	}

	private final int tradeKind;
	final com.quadetec.android.quadetec.ui.fundamental.InstitutionalTradeUpdateListener listener;
}
