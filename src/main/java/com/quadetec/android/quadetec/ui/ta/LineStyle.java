/*
 * Mutable style record for one drawn line: width, dash length, spacing, color, level, visibility,
 * a style code, selection state and an offset. A new instance is black, visible and unselected
 * with every numeric field zero. Callers fill it through one of the two load overloads and read it
 * back through getters, while dash length, selection and offset also have their own setters.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Color;

public class LineStyle {

	/**
	 * width, spacing, color, level, visible and lineStyle have no individual setters, so only load
	 * changes them.
	 */
	float width;
    float dashLength;
    float spacing;
    int color;
    int level;
    boolean visible;
    int lineStyle;
    boolean selected;
    float offset;
    final IndicatorView chart;
    
    public LineStyle( IndicatorView chart )
    {
        this.chart=chart;
        // parseColor of a six-digit hex string gives an opaque color, so a style that was never
        // loaded draws in solid black rather than transparent.
        this.color = Color.parseColor("#000000");
        this.selected = false;
        this.visible = true;
    }
    
    public boolean isVisible(){
    	return this.visible;
    }
    
    public void setDashLength(float dashLength){
    	this.dashLength=dashLength;
    }
    
    public void setSelected(boolean selected){
    	this.selected=selected;
    }
    
    public boolean isSelected(){
    	return this.selected;
    }
    
    public int getColor(){
    	return this.color;
    }
    
    public float getWidth(){
    	return this.width;
    }
    public float getDashLength(){
    	return this.dashLength;
    }
    public float getSpacing(){
    	return this.spacing;
    }
    public int getLineStyle(){
    	return this.lineStyle;
    }
    public int getLevel(){
    	return this.level;
    }
    public float getOffset(){
    	return this.offset;
    }
    public void setOffset(float offset){
    	this.offset = offset;
    }
    
	/**
	 * This overload leaves offset as it was, so a style loaded earlier with the eight-argument
	 * form keeps its old offset.
	 */
	public void load(float width, float dashLength, float spacing, int color,
			int level, boolean visible, int lineStyle) 
	{
        this.width       = width;
        this.dashLength  = dashLength;
        this.spacing     = spacing;
        this.color       = color;
        this.level       = level;
        this.visible     = visible;
        this.lineStyle   = lineStyle;
    }
	
	/**
	 * Same assignments as the seven-argument load, plus offset.
	 */
	public void load(float width, float dashLength, float spacing, int color, int level, boolean visible, int lineStyle, float offset)
	{
        this.width       = width;
        this.dashLength  = dashLength;
        this.spacing     = spacing;
        this.color       = color;
        this.level       = level;
        this.visible     = visible;
        this.lineStyle   = lineStyle;
        this.offset      = offset;
	}
}
