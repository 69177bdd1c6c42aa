/*
 * Runnable that sizes the shared trend line chart from the active chart's height: 20 more when the
 * host's period type is zero or below, 16 less otherwise.
 */
package com.quadetec.android.quadetec.ui.ta;

class ChartHeightUpdater implements Runnable{
	
	final MainContentChart chart;
	
	ChartHeightUpdater(MainContentChart chart){
		this.chart=chart;
	}

	@Override
	public void run() {
		
		if (chart.host.getPeriodType() <= 0) {
			ChartActionPanel.trendLineChart.setheight(chart.activeChart.getHeight()+20);
		} else {
			ChartActionPanel.trendLineChart.setheight(chart.activeChart.getHeight()-16);
		}
		
	}

}
