/*
 * Sets the G-row buttons and boxes of a Q98_ActionPlan_Trade from four flags in trade.planState:
 * entry, reentry, gain and stop reached. A reached flag gets the yellow pressed drawable and a
 * label. Otherwise the unpressed drawable is set and the button hidden. hideButtons decides
 * whether buttons may become visible and whether boxes are touched. The last statement makes
 * buyBtnG visible whenever buttons are not hidden. It changes views and so must run on the UI
 * thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

class TradeStateUpdater implements Runnable {

	final Q98_ActionPlan_Trade trade;

	TradeStateUpdater(Q98_ActionPlan_Trade trade) {
		this.trade = trade;
	}

	@Override
	public void run() {
		// In the US market the two colour fields get these fixed RGB values. Elsewhere they keep
		// their previous values.
		if (Quadetec.isUsMarket()) {
			trade.pinkColor = Color.rgb(0xa9, 0xd0, 0x6B);
			trade.greenColor = Color.rgb(0xec, 0x7a, 0xa1);
		}

		boolean useSignal = trade.planState.strategyAlert;
		// Both branches touch buyBoxG only when hideButtons is true. With buttons shown,
		// entryReached does not change that box.
		if (trade.planState.entryReached) {
			if (trade.hideButtons) {
				trade.buyBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
						: View.VISIBLE);
				ButtonUtil
						.setBackground(
								trade.buyBoxG,
								trade.getResources()
										.getDrawable(
												DrawableResources.earlylearner_smallbutton_press_yellow));
				trade.buyBtnG
						.setText(trade.isLong ? trade.getResources()
								.getString(StringIds.Q98K_Buy) : trade
								.getResources().getString(
										StringIds.Q98K_short));
			}
		} else {
			trade.buyBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
					: View.VISIBLE);
			if (trade.hideButtons) {
				ButtonUtil
						.setBackground(
								trade.buyBoxG,
								trade.getResources()
										.getDrawable(
												DrawableResources.actionplan_smallbutton_unpress));
			}
		}
		// The reentry flag sets the buyBoxH drawable but changes buyBtnG's visibility and label,
		// again only touching the box when hideButtons is true.
		if (trade.planState.reentryReached) {
			if (trade.hideButtons) {
				trade.buyBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
						: View.VISIBLE);
				ButtonUtil
						.setBackground(
								trade.buyBoxH,
								trade.getResources()
										.getDrawable(
												DrawableResources.earlylearner_smallbutton_press_yellow));
				trade.buyBtnG
						.setText(trade.isLong ? trade.getResources()
								.getString(StringIds.Q98K_Buy) : trade
								.getResources().getString(
										StringIds.Q98K_short));
			}
		} else {
			trade.buyBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
					: View.VISIBLE);
			if (trade.hideButtons) {
				ButtonUtil
						.setBackground(
								trade.buyBoxH,
								trade.getResources()
										.getDrawable(
												DrawableResources.actionplan_smallbutton_unpress));
			}
		}
		// Gain reached: sellBtnG gets Q98K_Sell for a long plan or Q98K_cover for a short one,
		// plus the yellow box. The box visibility changes only when buttons are not hidden.
		if (trade.planState.gainReached) {
			trade.sellBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
					: View.VISIBLE);
			trade.sellBtnG
					.setText(trade.isLong ? trade.getResources()
							.getString(StringIds.Q98K_Sell) : trade
							.getResources().getString(StringIds.Q98K_cover));
			ButtonUtil
					.setBackground(
							trade.sellBoxG,
							trade.getResources()
									.getDrawable(
											DrawableResources.earlylearner_smallbutton_press_yellow));
			if (!trade.hideButtons)
				trade.sellBoxG.setVisibility(View.VISIBLE);
		} else {
			trade.sellBtnG.setVisibility(View.INVISIBLE);
			ButtonUtil
					.setBackground(
							trade.sellBoxG,
							trade.getResources()
									.getDrawable(
											DrawableResources.actionplan_smallbutton_unpress));
			if (!trade.hideButtons)
				trade.sellBoxG.setVisibility(View.INVISIBLE);
		}
		// The stop flag drives coverBtnG and coverBoxG the same way, with the same labels.
		if (trade.planState.stopReached) {
			trade.coverBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
					: View.VISIBLE);
			trade.coverBtnG
					.setText(trade.isLong ? trade.getResources()
							.getString(StringIds.Q98K_Sell) : trade
							.getResources().getString(StringIds.Q98K_cover));
			ButtonUtil
					.setBackground(
							trade.coverBoxG,
							trade.getResources()
									.getDrawable(
											DrawableResources.earlylearner_smallbutton_press_yellow));
			if (!trade.hideButtons)
				trade.coverBoxG.setVisibility(View.VISIBLE);
		} else {
			trade.coverBtnG.setVisibility(View.INVISIBLE);
			ButtonUtil
					.setBackground(
							trade.coverBoxG,
							trade.getResources()
									.getDrawable(
											DrawableResources.actionplan_smallbutton_unpress));
			if (!trade.hideButtons)
				trade.coverBoxG.setVisibility(View.INVISIBLE);
		}
		// This runs last, so when buttons are not hidden buyBtnG always ends VISIBLE, whatever the
		// entry and reentry flags set above.
		if (!trade.hideButtons)
			trade.buyBtnG.setVisibility(trade.hideButtons ? View.INVISIBLE
					: View.VISIBLE);
	}
}
