/*
 * Main-chart overlay indicators; SectorSelectionListener picks one by ordinal from a list
 * position.
 */
package com.quadetec.android.quadetec.ui.ta;

public enum MainIndicatorType {
		DEFAULT,
    	MOVING_AVERAGE,
    	SAR,
    	BOLLINGER,
    	EMA,
    	EMA_PASS,
    	TODAY_INDEX;
}
