/*
 * Buy, sell or ALL marker for one packed date, also holding the screen box that TradeMarkPainter
 * records where it last drew the marker.
 */
package com.quadetec.android.quadetec.ui.ta;

public class TradeMark {

	int date;
	
	TradeSide side;
	
	float left;
	
	float top;
	
	/**
	 * TradeMarkPainter stores the bitmap width here, not an x coordinate.
	 */
	float right;
	
	float bottom;
	
	public TradeMark(){
		
	}
	
	public TradeMark(int date,TradeSide side){
		setDate(date);
		setSide(side);
	}


	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public TradeSide getSide() {
		return side;
	}

	public void setSide(TradeSide side) {
		this.side = side;
	}

	public void setLeft(float left){
		this.left=left;
	}
	
	/**
	 * setTop and setRight take ints, so callers passing float positions must cast them, which
	 * drops the fraction.
	 */
	public void setTop(int top) {
		this.top= top;
	}
	
	public float getTop(){
		return this.top;
	}
	
	public void setRight(int val){
		this.right=val;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	
	public float getBottom() {
		return this.bottom;
	}
}
