/*
 * Declares ten trend indicator constants, ordered from MA_CMP at ordinal 0.
 */
package com.quadetec.android.quadetec.data.trend;

public enum TrendIndicator {
	MA_CMP, MA_Sort, MA_Inertia, MA_Zhang, EMA, SAR, KD, MACD, RSI, ATR
}
