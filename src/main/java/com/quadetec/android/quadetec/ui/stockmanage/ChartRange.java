/*
 * Five selectable chart time spans, set on the chart by ChartRangeClickListener.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

public enum ChartRange {
	threeMonth, 
	sixMonth, 
	yearToDate, 
	oneYear, 
	threeYear
}
