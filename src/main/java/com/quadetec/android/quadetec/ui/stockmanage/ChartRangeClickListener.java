/*
 * Handles taps on the five period buttons of an asset chart. The tapped button's id picks a
 * ChartRange, that button is marked selected and the other four are cleared. The chart's cash line
 * and holding values are then rebuilt and its views redrawn under the lock on its point list.
 * Afterwards the crosshair is hidden and the readout texts are emptied, since they describe a
 * point from the previous range.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ResourceIds2;

class ChartRangeClickListener implements View.OnClickListener {
	final StockManageAssestChart chart;
	
	ChartRangeClickListener(StockManageAssestChart chart) {
		this.chart = chart;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// An id matching none of the five buttons leaves the period and selection untouched but
		// still falls through to the rebuild and reset below.
		if(id == ResourceIds2.button1) {
			this.chart.period = ChartRange.threeMonth;
			this.chart.periodButton1.setSelected(true);
			this.chart.periodButton2.setSelected(false);
			this.chart.rangeButton3.setSelected(false);
			this.chart.rangeButton4.setSelected(false);
			this.chart.rangeButton5.setSelected(false);
		}
		else if (id == ResourceIds2.button2) {
			this.chart.period = ChartRange.sixMonth;
			this.chart.periodButton1.setSelected(false);
			this.chart.periodButton2.setSelected(true);
			this.chart.rangeButton3.setSelected(false);
			this.chart.rangeButton4.setSelected(false);
			this.chart.rangeButton5.setSelected(false);
		}
		else if (id == ResourceIds2.button3) {
			this.chart.period = ChartRange.yearToDate;
			this.chart.periodButton1.setSelected(false);
			this.chart.periodButton2.setSelected(false);
			this.chart.rangeButton3.setSelected(true);
			this.chart.rangeButton4.setSelected(false);
			this.chart.rangeButton5.setSelected(false);
		}
		else if (id == ResourceIds2.button4) {
			this.chart.period = ChartRange.oneYear;
			this.chart.periodButton1.setSelected(false);
			this.chart.periodButton2.setSelected(false);
			this.chart.rangeButton3.setSelected(false);
			this.chart.rangeButton4.setSelected(true);
			this.chart.rangeButton5.setSelected(false);
		}
		else if (id == ResourceIds2.button5) {
			this.chart.period = ChartRange.threeYear;
			this.chart.periodButton1.setSelected(false);
			this.chart.periodButton2.setSelected(false);
			this.chart.rangeButton3.setSelected(false);
			this.chart.rangeButton4.setSelected(false);
			this.chart.rangeButton5.setSelected(true);
		}
		// Locking on points keeps this rebuild from interleaving with ChartRefreshTask, which
		// rebuilds under the same lock; here, as there, buildCashLine runs before
		// computeHoldingValues.
		synchronized(this.chart.points) {
			this.chart.buildCashLine();
			this.chart.computeHoldingValues();
			this.chart.mainChart.invalidate();
			if(!Quadetec.isTrend())
				this.chart.subChart.invalidate();
		}
		this.chart.crossLine.setVisibility(View.GONE);
		this.chart.dateText1.setText("");
		this.chart.valueText1.setText("");
		if(!Quadetec.isTrend()) {
			this.chart.dateText2.setText("");
			this.chart.valueText2.setText("");
		}
	}
}
