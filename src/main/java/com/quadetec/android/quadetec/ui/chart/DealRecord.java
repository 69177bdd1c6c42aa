package com.quadetec.android.quadetec.ui.chart;

/**
 * The trade drawn in one pixel column of the intraday chart: its price, bid and ask, the minute
 * of the day it belongs to (time) and the y of the price on the chart (yPos). symbol is the
 * column's x.
 */
public class DealRecord {
	public float dealPrice;
	public float bidPrice;
	public float askPrice;
	public int time;
	public float yPos;
	public int symbol;

	public DealRecord(int x, int time, float price, float bid, float ask, float y) {
		this.symbol = x;
		this.time = time;
		this.dealPrice = price;
		this.bidPrice = bid;
		this.askPrice = ask;
		this.yPos = y;
	}
}
