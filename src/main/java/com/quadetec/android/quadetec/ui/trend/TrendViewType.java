package com.quadetec.android.quadetec.ui.trend;

/**
 * PATTERN shows candlestick thumbnails. TREND shows trend module cells.
 */
public enum TrendViewType
{
	PATTERN, TREND
}
