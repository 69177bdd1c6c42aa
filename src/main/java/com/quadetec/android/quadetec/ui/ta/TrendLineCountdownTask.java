/*
 * Countdown step run while a press is in progress. Once touchCount drops to zero or below, and the
 * press is still held and has not moved, it calls xForIndex at the pressed position.
 */
package com.quadetec.android.quadetec.ui.ta;

class TrendLineCountdownTask implements Runnable {

	final trendlinechart chart;
	TrendLineCountdownTask(trendlinechart chart) {
		this.chart = chart;
	}

	public void run() {

		chart.touchCount--;

		if (chart.touchCount <= 0) {
			if ((chart.released == false) && (chart.moved == false)) {
				chart.xForIndex(trendlinechart.pressedPosition);
			}
		}

	}
}
