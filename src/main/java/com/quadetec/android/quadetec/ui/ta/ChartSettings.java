package com.quadetec.android.quadetec.ui.ta;

/**
 * Chart state that the watchlist's action plan sets before it opens the chart tab.
 */
public class ChartSettings {
	/** Set when the action plan turns its lines on for the chart it opens. */
	public static boolean actionPlanEnabled = false;
	/** Set when the chart tab is opened from the action plan list. */
	public static boolean openedFromActionPlan = false;
	/** The main-chart overlay that the action plan chose, or null for the saved one. */
	public static MainIndicatorType mainIndicator;
}
