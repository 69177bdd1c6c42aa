package com.quadetec.android.quadetec.data.equationscreener;

/**
 * One saved candlestick strategy: its candles, and per candle five check codes (upper shadow,
 * body, close against open, lower shadow, change %; 0 about equal, 1 at least, 2 at most, 3 and
 * up off). The exit check is -1 none, 0 a breakout above the high of the last targetPrice bars, 1
 * a breakdown below their low, 2 a volatility squeeze within ratePercent over targetPrice bars.
 */
public class CandleStrategy {
	/** Pattern id 0-11. */
	private final int patternId;
	/** 0 long, 1 short. */
	private final int direction;
	final Candle[] conditions;
	private final int[][] limits;
	private final float base;
	private final int exitType;
	private final float targetPrice;
	private final int ratePercent;

	public CandleStrategy(int patternId, int direction, Candle[] conditions, int[][] limits, float base,
			int exitType, float targetPrice, int ratePercent) {
		this.patternId = patternId;
		this.direction = direction;
		this.conditions = conditions;
		this.limits = limits;
		this.base = base;
		this.exitType = exitType;
		this.targetPrice = targetPrice;
		this.ratePercent = ratePercent;
	}

	public int getPatternId() {
		return patternId;
	}

	public int getDirection() {
		return direction;
	}

	public int[][] getLimits() {
		return limits;
	}

	/** The scale of the candle prices (the day's up/down rate). */
	public float getBase() {
		return base;
	}

	public int getExitType() {
		return exitType;
	}

	public float getTargetPrice() {
		return targetPrice;
	}

	public int getRatePercent() {
		return ratePercent;
	}
}
