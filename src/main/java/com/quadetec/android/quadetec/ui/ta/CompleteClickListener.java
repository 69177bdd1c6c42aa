/*
 * Finishes the panel's activity after one last pass over the chart. In indicator mode each action
 * marker is passed to fillActionPlan. Otherwise every trend line drawn with the TrendPower_Line
 * tool has its extension toggled, so an extended line becomes unextended and the reverse.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

import java.util.List;

public class CompleteClickListener implements View.OnClickListener {

	final ChartActionPanel owner;

	public CompleteClickListener(final ChartActionPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		if (IndicatorView.showExtra) {
			for (IndicatorSeries i : (List<IndicatorSeries>) ChartActionPanel.mainChart.actionMarkers) {
				ChartActionPanel.mainChart.fillActionPlan(i, true, 0, 1);
			}
		} else {
			for (TrendLine i : (List<TrendLine>) ChartActionPanel.trendLineChart.lines) {
				if (i.getSource().equals(DrawingToolType.TrendPower_Line)) {
					ChartActionPanel.trendLineChart.setExtended(i, !i.isExtended());
				}
			}
		}
		owner.activity.finish();
	}

}
