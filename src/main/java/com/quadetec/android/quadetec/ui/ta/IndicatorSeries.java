/*
 * Mutable holder for one indicator series: a values array plus closed, visible and action
 * properties, which start as false, true and the default line action.
 */
package com.quadetec.android.quadetec.ui.ta;

public class IndicatorSeries {
	
	double[] values;
	boolean closed;
	TrendLineAction action;
	boolean visible;
    final IndicatorView chart;
	public IndicatorSeries(IndicatorView chart){
		this.chart=chart;
		this.closed = false;
        this.action = TrendLineAction.Action_Default_Line;
        this.visible = true;
	}
	/**
	 * Keeps the caller's array reference, so later writes to that array show through getValues.
	 */
	public void setValues(double[] values){
		this.values=values;
	}
	public double[] getValues(){
		return this.values;
	}
	public void setVisible(boolean visible){
		this.visible=visible;
	}
	public boolean getVisible(){
		return this.visible;
	}
	public void setAction(TrendLineAction action){
		this.action = action;
	}
	public TrendLineAction getAction(){
		return this.action;
	}
	public void setClosed(boolean closed){
		this.closed = closed;
	}
	public boolean isClosed(){
		return this.closed;
	}
	/**
	 * Replaces all four properties in one call; the values array is kept by reference, as in
	 * setValues.
	 */
	public void assign(double[] values,TrendLineAction action,boolean closed, boolean visible)
	{
		this.values = values;
		this.action = action;
		this.closed  = closed;
		this.visible = visible;
	}
}
