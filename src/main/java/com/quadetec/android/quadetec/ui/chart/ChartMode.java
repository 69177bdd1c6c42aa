/*
 * Lists the two display modes a chart can be in: Volume and InOutRange.
 */
package com.quadetec.android.quadetec.ui.chart;

public enum ChartMode {
    Volume, InOutRange,
}
