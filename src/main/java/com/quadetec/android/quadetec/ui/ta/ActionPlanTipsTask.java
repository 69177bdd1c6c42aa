/*
 * Runnable that reads the q98_action_plan preference BtnMoreDown (default true) to pick a long or
 * short tip string, then sets the action panel to the default-line action, clears the shared alert
 * flag, may turn on drawing mode, and shows the action panel.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.SharedPreferences;

import com.quadetec.android.resources.StringIds;

class ActionPlanTipsTask implements Runnable {

	final trendlinechart chart;
	
	ActionPlanTipsTask(trendlinechart chart) {
		this.chart = chart;
	}

	public void run() {

		String strQ98_ActionTips = "";

		SharedPreferences mSettingPrefer = chart.chart.activity.getSharedPreferences("q98_action_plan", 0);
		boolean goLong = mSettingPrefer.getBoolean("BtnMoreDown", true);
		
		if (goLong)
			strQ98_ActionTips = String.format(chart.chart.activity.getString(StringIds.Q98_action_Long_setsystem_tips),"%");
		else
			strQ98_ActionTips = String.format(chart.chart.activity.getString(StringIds.Q98_action_Short_setsystem_tips),"%");

		ChartActionPanel.actionMode = TrendLineAction.Action_Default_Line;

		trendlinechart.showAlert = false;

		// Drawing mode is only switched on here, never off, so while drawing is locked it keeps
		// its earlier value.
		if (MainContentChart.drawingLocked == false)

			trendlinechart.drawMode = true;

		chart.chart.showActionPanel();		

	}
}
