package com.quadetec.android.quadetec.data.equationscreener;

/**
 * The default day, week and month scales (in %) of the candle prices of the long (RISE) and
 * short (FALL) candlestick strategies.
 */
public class UpdownIds {
	public static final float[] RISE = { 5.0F, 7.0F, 10.0F };
	public static final float[] FALL = { 5.0F, 7.0F, 10.0F };
}
