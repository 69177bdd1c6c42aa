/*
 * Moves one high or low action line by a step and reports its new value to the panel.
 * IndicatorView.showExtra picks the target: the main chart's action markers or the trend line
 * chart's lines. The step comes from that chart's getMoveStep for the listener's action; it is
 * added when increase is true and subtracted otherwise. After a shift, setActionValue receives the
 * line's current value, its percent and its action.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;
import android.view.View;

import java.util.List;

public class RangeClickListener implements View.OnClickListener {

	final ChartActionPanel owner;
	/**
	 * The selected marker and line persist between clicks. Each search overwrites them only on a
	 * match, so a later click that finds no match keeps the earlier selection.
	 */
	TrendLine selectedTrend;
	TrendLineAction action;
	IndicatorSeries selectedIndicator;
	/**
	 * Direction of the shift: true adds the step and false subtracts it.
	 */
	boolean increase;

	public RangeClickListener(final ChartActionPanel panel,
			TrendLineAction action, boolean increase) {
		owner = panel;
		this.action = action;
		this.increase = increase;
	}

	@Override
	public void onClick(View v) {

		// Step size taken from the active chart. For example, 0.5 moves the line by +0.5 when
		// increase is set and by -0.5 otherwise.
		float range;
		if (IndicatorView.showExtra)
			range = ChartActionPanel.mainChart.getMoveStep(action);
		else
			range = ChartActionPanel.trendLineChart.getMoveStep(action);

		Log.e("devuser4", "range" + range);

		switch (action) {
		// Each of the four cases takes the first marker or line whose action equals the case's
		// action. A marker is shifted only if it is visible and a line only if it is magnetic;
		// otherwise the click returns before any value is reported.
		case Action_High:
			if (IndicatorView.showExtra) {
				for (IndicatorSeries i : (List<IndicatorSeries>) ChartActionPanel.mainChart.actionMarkers) {
					if (i.getAction().equals(TrendLineAction.Action_High)) {
						selectedIndicator = i;
						break;
					}
				}

				if (selectedIndicator != null && selectedIndicator.getVisible()) {
					if (increase)
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, range);
					else
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, -range);
				} else
					return;
			} else {
				for (TrendLine i : (List<TrendLine>) ChartActionPanel.trendLineChart.lines) {
					if (i.getAction().equals(TrendLineAction.Action_High)) {
						selectedTrend = i;
						break;
					}
				}

				if (selectedTrend != null && selectedTrend.isMagnetic()) {
					if (increase)
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								range);
					else
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								-range);
				} else
					return;
			}

			break;
		case Action_Low:
			if (IndicatorView.showExtra) {
				for (IndicatorSeries i : (List<IndicatorSeries>) ChartActionPanel.mainChart.actionMarkers) {
					if (i.getAction().equals(TrendLineAction.Action_Low)) {
						selectedIndicator = i;
						break;
					}
				}

				if (selectedIndicator != null && selectedIndicator.getVisible()) {
					if (increase)
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, range);
					else
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, -range);
				} else
					return;
			} else {
				for (TrendLine i : (List<TrendLine>) ChartActionPanel.trendLineChart.lines) {
					if (i.getAction().equals(TrendLineAction.Action_Low)) {
						selectedTrend = i;
						break;
					}
				}
				if (selectedTrend != null && selectedTrend.isMagnetic()) {
					if (increase)
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								range);
					else
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								-range);
				} else
					return;
			}

			break;
		case Action_More_High:
			if (IndicatorView.showExtra) {
				for (IndicatorSeries i : (List<IndicatorSeries>) ChartActionPanel.mainChart.actionMarkers) {
					if (i.getAction().equals(TrendLineAction.Action_More_High)) {
						selectedIndicator = i;
						break;
					}
				}

				if (selectedIndicator != null && selectedIndicator.getVisible()) {
					if (increase)
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, range);
					else
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, -range);
				} else
					return;
			} else {
				for (TrendLine i : (List<TrendLine>) ChartActionPanel.trendLineChart.lines) {
					if (i.getAction().equals(TrendLineAction.Action_More_High)) {
						selectedTrend = i;
						break;
					}
				}
				if (selectedTrend != null && selectedTrend.isMagnetic()) {
					if (increase)
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								range);
					else
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								-range);
				} else
					return;
			}
			break;
		case Action_More_Low:
			if (IndicatorView.showExtra) {
				for (IndicatorSeries i : (List<IndicatorSeries>) ChartActionPanel.mainChart.actionMarkers) {
					if (i.getAction().equals(TrendLineAction.Action_More_Low)) {
						selectedIndicator = i;
						break;
					}
				}

				if (selectedIndicator != null && selectedIndicator.getVisible()) {
					if (increase)
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, range);
					else
						ChartActionPanel.mainChart.shiftSeries(
								selectedIndicator, -range);
				} else
					return;
			} else {
				for (TrendLine i : (List<TrendLine>) ChartActionPanel.trendLineChart.lines) {
					if (i.getAction().equals(TrendLineAction.Action_More_Low)) {
						selectedTrend = i;
						break;
					}
				}
				if (selectedTrend != null && selectedTrend.isMagnetic()) {
					if (increase)
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								range);
					else
						ChartActionPanel.trendLineChart.shiftLine(selectedTrend,
								-range);
				} else
					return;
			}
			break;
		// Other actions shift nothing and go straight to the value report below, which reads
		// whatever marker or line an earlier click selected.
		default:
			break;
		}
		// In indicator mode the reported value is the last entry of the marker's values, for
		// example index 119 of 120, sent with the main chart's move percent. Otherwise it is the
		// line's value, sent with the trend chart's close percent.
		if (IndicatorView.showExtra)
			owner.setActionValue((float) selectedIndicator.getValues()[selectedIndicator
					.getValues().length - 1], ChartActionPanel.mainChart
					.getMovePercent(selectedIndicator.getAction()),
					selectedIndicator.getAction());
		else
			owner.setActionValue(
					ChartActionPanel.trendLineChart.lineValue(selectedTrend),
					ChartActionPanel.trendLineChart
							.getClosePercent(selectedTrend.getAction()),
					selectedTrend.getAction());
	}

}
