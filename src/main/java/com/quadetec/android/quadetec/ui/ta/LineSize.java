/*
 * Width and height pairs for lines. Five pairs are fixed, and two come from the chart scroll
 * view's width divided by a column count, with a height two less. The derived pairs are computed
 * once, when the enum first loads, so chartScrollView must already be set by then.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public enum LineSize {
	/**
	 * trendLineSize divides as float, so a width of 600 over 40 columns gives 15 by 13.
	 */
	LARGEST(40f, 30f), LARGE(24f, 18f), MEDIUM(14f, 10f), SMALL(8f, 6f), SMALLEST(
			4f, 2f), Size1(ChartActionPanel.chartScrollView.getWidth()
			/ TabFragment.columnCount,
			(ChartActionPanel.chartScrollView.getWidth() / TabFragment.columnCount) - 2), trendLineSize(
			(float) ChartActionPanel.chartScrollView.getWidth()
					/ TabFragment.trendColumnCount,
			(float) ChartActionPanel.chartScrollView.getWidth()
					/ TabFragment.trendColumnCount - 2);
	float width;
	float height;

	// Outside trend mode the sizes never drop below 6 x 4.
	private LineSize(float diagnalsize, float slashsize) {
		// Trend mode is read at the moment of construction or setSize: outside it, SMALLEST's (4,
		// 2) is stored as 6 by 4.
		width = (Quadetec.isTrend() || diagnalsize > 6f) ? diagnalsize : 6f;
		height = (Quadetec.isTrend() || slashsize > 4f) ? slashsize : 4f;
	}

	public void setSize(float newWidth, float newHeight) {
		width = (Quadetec.isTrend() || newWidth > 6f) ? newWidth : 6f;
		height = (Quadetec.isTrend() || newHeight > 4f) ? newHeight : 4f;
	}

}
