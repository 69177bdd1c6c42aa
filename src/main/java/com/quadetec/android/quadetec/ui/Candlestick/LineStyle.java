/*
 * Two line drawing styles, dashed or pointer; only their names are defined here.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

public enum LineStyle
{
	DashLine,
	PointerLine
}
