/*
 * Declares nine trend factor constants, ordered from Market at ordinal 0.
 */
package com.quadetec.android.quadetec.data.trend;

public enum TrendFactor {
	Market, Price, Revenue, OPM, EPS, GR_EPS, GR_OP, ROE_Yt, PE_Ratio
}
