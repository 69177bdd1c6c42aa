/*
 * Shows Williams %R. computeValues hands dataList, the host period and the three value arrays to a
 * WilliamsRCalculator and passes it to loadIndicatorValues. Only values1 is drawn and labelled.
 * The legend displays 100 minus the stored value, and the axis is fixed from 0 to 100.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.WilliamsRCalculator;

class WilliamsRIndicator implements SubChartRenderer {

	WilliamsRIndicator(SubChart subChart) {
		chart = subChart;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public void computeValues() {
		chart.loadIndicatorValues(
				new WilliamsRCalculator(chart.dataList, chart.host
						.getPeriod(), chart.values1, chart.values2, chart.values3));
	}

	@Override
	public void draw(Canvas canvas) {
		chart.drawLineSeriesFull(canvas, -65281, chart.values1);
	}

	@Override
	public void updateLegend(final int offset) {
		// A value of Double.MIN_VALUE shows an empty legend.
		if(chart.values1[offset] == Double.MIN_VALUE) {
			String text1 = "";
			chart.value1.setText(text1);
		} else {
			double diff,tempvalue1;
			// Direction is the change in the displayed value from offset - 1 to offset. At offset
			// 0 it is 0. Stored 30 then 20 display as 70 then 80, giving 10.
			if (offset > 0 && offset < chart.values1.length) {
				tempvalue1 = 100 - chart.values1[offset - 1];
				diff  = 100 - chart.values1[offset];
			} else {
				tempvalue1 = 0;
				diff = 0;
			}
			// The int cast truncates, so a change smaller than 1 in size counts as no change.
			int dir1 = (int)(diff - tempvalue1);
	
			ChartColors.setChangeTextColor(dir1, chart.value1);
	
			String text1 = SubChart.formatTwoDecimals(100 - chart.values1[offset]);
			chart.value1.setText(text1 + TaFormat.directionArrow(dir1));
			MainContentChart.setTextAndArrowColor( chart.value1 );
		}
	}

	@Override
	public void updateTitle() {
		int days = chart.colorForIndicator(TaIndicator.WR);
		String title = SubChart.formatSeriesLabel("%R", days);
		chart.title1.setText(title);
	}

	@Override
	public void setRange(int left, int right) {
		// The range is fixed at 0 to 100 whatever the visible data holds.
		chart.maxValue = 100;
		chart.minValue = 0;
	}

	final SubChart chart;
}
