package com.quadetec.android.quadetec.data.feed;

/**
 * One alert quote: a stock id, the alert column it set off (1-based), its time, open and close.
 */
public class QuoteEntry {
	private final int stockId;
	private final int type;
	private final int time;
	private final float open;
	private final float close;
	private final Side side;

	public QuoteEntry(int stockId, int type, int time, float open, float close, Side side) {
		this.stockId = stockId;
		this.type = type;
		this.time = time;
		this.open = open;
		this.close = close;
		this.side = side;
	}

	public int getStockId() {
		return stockId;
	}

	/** The quote's value: its close. */
	public float getValue() {
		return close;
	}

	/** The 1-based alert column. */
	public int getType() {
		return type;
	}
}
