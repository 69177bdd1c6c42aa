/*
 * Scales four fractional heights by the DIYTrendView's pixel height into its y1 to y4 fields, then
 * redraws the view and shows it; if the view is not measured yet, it hands the values back to
 * setPositionWhenReady instead.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class DiyTrendLayoutRunnable implements Runnable
{
	final DIYTrendView view;
	private final float [] heights;
	private final int index;
	
	DiyTrendLayoutRunnable(DIYTrendView view, float [] heights, int index)
	{
		this.view=view;
		this.heights=heights;
		this.index=index;
	}

	@Override
	public void run()
	{
		if (view.getHeight()!=0)
		{
			 // heights needs at least four entries; for example, 0.25 on a view 400 pixels high
			 // gives y1 = 100.
			 view.y1 = heights[0] * view.getHeight();
			 view.y2 = heights[1] * view.getHeight();
			 view.y3 = heights[2] * view.getHeight();
			 view.y4 = heights[3] * view.getHeight();
			 view.invalidate();
			 view.setVisibility(View.VISIBLE);
		}
		else
		{
			view.setPositionWhenReady(heights, index);
		}
	}
	
}
