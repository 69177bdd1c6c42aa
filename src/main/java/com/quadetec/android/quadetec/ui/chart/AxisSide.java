package com.quadetec.android.quadetec.ui.chart;

/**
 * Which side an axis sits on. ChartOverlayView defaults to Right.
 */
enum AxisSide {
    /**
     * Left side.
     */
    Left,

    /**
     * Right side.
     */
    Right,
}
