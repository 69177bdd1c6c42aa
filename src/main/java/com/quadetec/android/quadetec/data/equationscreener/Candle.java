package com.quadetec.android.quadetec.data.equationscreener;

/**
 * One candle of a user-drawn strategy (a CandlestickItem row). The prices are offsets from the
 * close of the candle before it; index 0 is the newest candle. An empty candle takes no part in a
 * match.
 */
public class Candle {
	/** The candle a new strategy starts with: flat and empty. */
	public static final Candle EMPTY = new Candle(0, 0, 0, 0, 0, true);

	private final int index;
	private final float open;
	private final float close;
	private final float high;
	private final float low;
	private final boolean empty;

	public Candle(int index, float open, float close, float high, float low, boolean empty) {
		this.index = index;
		this.open = open;
		this.close = close;
		this.high = high;
		this.low = low;
		this.empty = empty;
	}

	public int getIndex() {
		return index;
	}

	public float getOpen() {
		return open;
	}

	public float getClose() {
		return close;
	}

	public float getHigh() {
		return high;
	}

	public float getLow() {
		return low;
	}

	public boolean isEmpty() {
		return empty;
	}
}
