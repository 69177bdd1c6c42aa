/*
 * Runnable that repaints the three alert buttons of a Q98_ActionPlan_V2 screen from its
 * alertStatus flags. Each button gets the pressed yellow background when its flag is set and the
 * unpressed one otherwise. It also writes the activity's highlightColor and colorTextB, which
 * ChartViewUpdater reads when it tints the channel layout. It changes views, so it has to run on
 * the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.DrawableResources;

class ButtonStateUpdater implements Runnable {
	final Q98_ActionPlan_V2 activity;
	
	ButtonStateUpdater(Q98_ActionPlan_V2 actionPlan) {this.activity = actionPlan;}
	
	public void run()
	{
		if(Quadetec.isUsMarket()) {
			activity.highlightColor = Color.rgb(0xA9, 0xD0, 0x6B);
			activity.colorTextB = Color.rgb(0xEC, 0x7A, 0xA1);
		}
		
		activity.highlightColor = Color.parseColor("#EEFF41");
		activity.colorTextB = Color.parseColor("#EEFF41");
		
		// The manual-price button only swaps its background; its text colour is not set here,
		// unlike the profit and loss buttons below.
		if(activity.alertStatus.manualPriceHit) {
			ButtonUtil.setBackground(activity.manualPriceView, activity.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_yellow));
		} else {
			ButtonUtil.setBackground(activity.manualPriceView, activity.getResources().getDrawable(DrawableResources.actionplan_smallbutton_unpress));
		}
		
		if(activity.alertStatus.takeProfitHit) {
			ButtonUtil.setBackground(activity.profitView, activity.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_yellow));
			// Black text goes on the yellow pressed background. When the alert is not hit, profit
			// text goes back to ChartColors.upColor and loss text to ChartColors.downColor.
			activity.profitView.setTextColor(Color.BLACK);
		} else {
			ButtonUtil.setBackground(activity.profitView, activity.getResources().getDrawable(DrawableResources.actionplan_smallbutton_unpress));
			activity.profitView.setTextColor(ChartColors.upColor);
		}
		
		if(activity.alertStatus.stopLossHit) {
			ButtonUtil.setBackground(activity.lossView, activity.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_yellow));
			activity.lossView.setTextColor(Color.BLACK);
		} else {
			ButtonUtil.setBackground(activity.lossView, activity.getResources().getDrawable(DrawableResources.actionplan_smallbutton_unpress));
			activity.lossView.setTextColor(ChartColors.downColor);
		}
	}
}
