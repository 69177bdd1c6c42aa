/*
 * Mutable record for one drawn chart line or shape, bound to a trendlinechart. It holds grid
 * placement as slot, row and column, three values and a scale, integer start and end points, six
 * float point pairs, display flags, a source tool, an action, a parent link and fixed-size child
 * and handle arrays. No geometry is computed here: each accessor reads or writes one field without
 * checks, and load sets the source, placement and values in one call.
 */
package com.quadetec.android.quadetec.ui.ta;

public class TrendLine
{
	/**
	 * Fixed at construction, so a line cannot be moved to another chart.
	 */
	final trendlinechart chart;
	int slot;
	int column;
	int row;
	float value1;
	float value2;
	float value3;
	float scale;
	int type;
	/**
	 * The int start and end points and the float pairs x1 to y6 are independent; neither set is
	 * derived from the other here, and the ints keep their default of 0 until set.
	 */
	int startX;
	int startY;
	int endX;
	int endY;
	int mode;
	int zOrder;
	int anchorIndex;
	boolean selected;
	boolean labeled;
	boolean enabled;
	boolean visible;
	boolean extended;
	boolean magnetic;
	boolean dashed;
	boolean filled;
	/** A line through high points (resistance) rather than low points (support). */
	boolean resistance;
	
	/**
	 * Each float coordinate starts at 0 and has its own getter and setter, with no clamping or
	 * validation.
	 */
	float x1;
	float y1;
	float x2;
	float y2;
	float x3;
	float y3;
	float x4;
	float y4;
	float x5;
	float y5;
	float x6;
	float y6;
	
	/**
	 * The constructor does not set source, so it stays null until setSource or load is called.
	 */
	DrawingToolType source;
    
	/**
	 * The constructor leaves parent null, and this class has no setter for it.
	 */
	TrendLine parent;
	
    // action to take when drawing the line
    TrendLineAction action;
    
    // arrays to hold children and drawing handles
    TrendLine[] children;
	TrendLineRegion[] handles;
    
	/**
	 * Sets almost every field explicitly; the int endpoints, resistance, source and parent keep
	 * their Java defaults of 0, false and null.
	 */
	public TrendLine ( trendlinechart chart )
	{
		this.chart = chart;
		slot = 0;
		row = 0;
		column = 0;
		value1 = 0;
		value2 = 0;
		value3 = 0;
		this.scale = 0;
		this.x1 = 0;
		this.y1 = 0;
		this.x2 = 0;
		this.y2 = 0;
		this.x3 = 0;
		this.y3 = 0;
		this.x4 = 0;
		this.y4 = 0;
		this.x5 = 0;
		this.y5 = 0;
		this.x6 = 0;
		this.y6 = 0;
		this.selected = false;
		this.labeled = false;
		this.enabled = true;
		// A new line starts hidden while enabled and magnetic start true.
		this.visible = false;
		this.extended = false;
		this.magnetic = true;
		this.dashed = false;
		this.filled = false;
		type = 0;
		// mode copies the static trendlinechart.defaultLineColor once at construction, so later
		// changes to that default do not reach existing lines.
		mode = trendlinechart.defaultLineColor;
		this.zOrder = 0;
		this.anchorIndex = 0;
	
	    // set the default line action
	    action = TrendLineAction.Action_Default_Line;
	    
	    // new arrays to hold children and drawing handles
	    children = new TrendLine[100];
	    // children gets 100 slots and handles 5, all null until filled; an index beyond those
	    // sizes throws ArrayIndexOutOfBoundsException.
	    handles = new TrendLineRegion[5];
	}
    
    public float getValue2()
    {
        return value2;
    }
    
    public void setSource( DrawingToolType source )
    {
    	this.source = source;
    }
    
    public DrawingToolType getSource()
    {
    	return source;
    }
    
    public void setAction( TrendLineAction action )
    {
    	this.action = action;
    }
    
    public TrendLineAction getAction()
    {
    	return action;
    }
    
    public void setVisible( boolean visible )
    {
    	this.visible = visible;
    }
    
    public boolean isVisible()
    {
    	return this.visible;
    }
    
    public void setEnabled( boolean enabled )
    {
    	this.enabled = enabled;
    }
    
    public boolean isEnabled()
    {
    	return this.enabled;
    }
    
    public void setStartX( int startX )
    {
    	this.startX = startX;
    }
    
    public void setStartY( int startY )
    {
    	this.startY = startY;
    }
    
    public void setEndX( int endX )
    {
    	this.endX = endX;
    }
    
    public void setEndY( int endY )
    {
    	this.endY = endY;
    }
    
    public void setMode( int mode )
    {
    	this.mode = mode;
    }

    public int getMode()
    {
    	return this.mode;
    }
    
    public void setValue1( float value1 )
    {
    	this.value1 = value1;
    }
    
    public void setType( int type )
    {
    	this.type = type;
    }
    
    public int getType()
    {
    	return this.type;
    }
    
    public float getValue1()
    {
    	return value1;
    }
    
    public void setValue2( float value2 )
    {
        this.value2 = value2;
    }
    
    public void setValue3( float value3 )
    {
        this.value3 = value3;
    }
    
    public float getValue3()
    {
        return value3;
    }
    
    public int getStartX()
    {
    	return startX;
    }
    
    public int getStartY()
    {
    	return startY;
    }
    
    public int getEndX()
    {
    	return endX;
    }
    
    public int getEndY()
    {
    	return endY;
    }
    
    public void setRow( int row )
    {
    	this.row = row;
    }

    public int getRow()
    {
    	return this.row;
    }
    
    public void setColumn( int column )
    {
    	this.column = column;
    }
    
    public int getColumn()
    {
    	return this.column;
    }
    
    public void setSlot( int slot )
    {
    	this.slot = slot;
    }
    
    public int getSlot()
    {
    	return this.slot;
    }
    
    public void setExtended( boolean extended )
    {
    	this.extended = extended;
    }
    
    public boolean isExtended()
    {
    	return this.extended;
    }
    
    public void setX1( float x1 )
    {
    	this.x1 = x1;
    }
    
    public float getX1()
    {
    	return this.x1;
    }
    
    public void setY1( float y1 )
    {
    	this.y1 = y1;
    }
    
    public float getY1()
    {
    	return this.y1;
    }
    
    public void setX2( float x2 )
    {
    	this.x2 = x2;
    }
    
    public float getX2()
    {
    	return this.x2;
    }
    
    /**
     * scale starts at 0 and is stored as given.
     */
    public void setScale( float scale )
    {
    	this.scale = scale;
    }
    
    public float getScale()
    {
    	return this.scale;
    }
    
    public void setMagnetic( boolean magnetic )
    {
    	this.magnetic = magnetic;
    }
    
    public boolean isMagnetic()
    {
    	return this.magnetic;
    }
    
    public void setDashed( boolean dashed )
    {
    	this.dashed = dashed;
    }
    
    public boolean isDashed()
    {
    	return this.dashed;
    }
	
	public void setFilled( boolean filled )
	{
		this.filled = filled;
	}
	
	public boolean isFilled()
	{
		return this.filled;
	}
	
	/**
	 * zOrder and anchorIndex start at 0 and are stored without range checks.
	 */
	public void setZOrder( int zOrder )
	{
		this.zOrder = zOrder;
	}
	
	public int getZOrder()
	{
		return this.zOrder;
	}
	
	public void setAnchorIndex( int anchorIndex )
	{
		this.anchorIndex = anchorIndex;
	}
	
	public int getAnchorIndex()
	{
		return this.anchorIndex;
	}
    
	public float getY2()
	{
		return this.y2;
	}
    
    public void setY2( float y2 )
    {
    	this.y2 = y2;
    }
    
    public float getX3()
    {
    	return this.x3;
    }
    
    public void setX3( float x3 )
    {
    	this.x3 = x3;
    }
    
    public float getY3()
    {
    	return this.y3;
    }

    public void setY3( float y3 )
    {
    	this.y3 = y3;
    }
    
    public float getX4()
    {
    	return this.x4;
    }
    
    public void setX4( float x4 )
    {
    	this.x4 = x4;
    }
    
    public float getY4()
    {
    	return this.y4;
    }

    public void setY4( float y4 )
    {
    	this.y4 = y4;
    }
    
    public float getX5()
    {
    	return this.x5;
    }
    
    public void setX5( float x5 )
    {
    	this.x5 = x5;
    }
    
    public float getY5()
    {
    	return this.y5;
    }

    public void setY5( float y5 )
    {
    	this.y5 = y5;
    }
    
    public float getX6()
    {
    	return this.x6;
    }
    
    public void setX6( float x6 )
    {
    	this.x6 = x6;
    }
    
    public float getY6()
    {
    	return this.y6;
    }

    public void setY6( float y6 )
    {
    	this.y6 = y6;
    }

    // load a trend line with the given property values
    public void load ( DrawingToolType src, int row, int column, int slot, float value1, float value2, float value3 )
    {
    	// Points, flags, action, scale, type and mode are left unchanged, so a reused line keeps
    	// its earlier geometry and display state.
    	this.source = src;
    	this.row = row;
    	this.column = column;
    	this.slot = slot;
    	this.value1 = value1;
    	this.value2 = value2;
    	this.value3 = value3;
    }

	public void setResistance( boolean resistance )
	{
		this.resistance = resistance;
	}

	public boolean isResistance()
	{
		return this.resistance;
	}
}
