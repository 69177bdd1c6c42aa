package com.quadetec.android.quadetec.ui.chart;

/**
 * One symbol of the compare charts: its key and whether it is shown.
 */
public class ChartItem {
	public String symbol;
	public boolean active;

	public ChartItem(String symbol, boolean active) {
		this.symbol = symbol;
		this.active = active;
	}
}
