package com.quadetec.android.quadetec.ui.ta;

/**
 * State of the chart tab that its listeners and tasks share.
 */
public class ChartConstants {
	/** Bars drawn left of the first bar of the window. */
	public static final int BAR_OFFSET = 1;
	/** The chart follows the live quote (set while the last bar is shown). */
	public static boolean autoRefresh = true;
	/** A drawing was started and waits for its second point. */
	public static boolean drawingPending = false;
	/** The layout of the panes: 3 is the landscape layout. */
	public static int layoutMode = 0;
	/** The chart is kept in portrait. */
	public static boolean portraitLocked = false;
	/** The panes are drawn again on the next layout. */
	public static boolean redrawNeeded = false;
	/** The scroll view does not follow the last bar. */
	public static boolean suppressScroll = false;
	/** Trend-line drawing is off for the shown symbol. */
	public static boolean trendDisabled = false;
}
