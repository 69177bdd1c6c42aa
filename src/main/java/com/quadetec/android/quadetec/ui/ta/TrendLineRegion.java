/*
 * Mutable record for one line's hit area on the chart: a rectangle, an x/y point, a selection
 * flag, and a colour taken from the chart's default line colour at construction.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.RectF;

public class TrendLineRegion {	


	public TrendLineRegion(trendlinechart chart) {
		
		this.chart = chart;
		
		color = trendlinechart.defaultLineColor;
	}

	
	RectF rect ;

	public void setRect(RectF rect)
	{
		this.rect = rect;
	}
	
	float x;
	
	public void setX(float x)
	{
		this.x = x;
	}

	float y;
	
	public void setY(float y)
	{
		this.y = y;
	}
	
	boolean selected;	
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public RectF getRect()
	{
		return rect;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	final trendlinechart chart;
		

	/**
	 * Set only in the constructor. A later change to defaultLineColor does not reach regions that
	 * already exist.
	 */
	int color;
	
	public int getColor() {				
		
		return color;
	}	

}
