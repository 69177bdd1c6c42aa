/*
 * Chart styles; SectorSelectionListener picks one by ordinal, so their order matters.
 */
package com.quadetec.android.quadetec.ui.ta;

public enum ChartType{

	 CANDLESTICK, // 0
    ReKLine,
    OHLC
}
