/*
 * Callback contract for chart gestures: item selection, scrolling and scaling.
 */
package com.quadetec.android.quadetec;

public interface ChartGestureListener {
	void onItemSelected(int position);
	
	void onScroll(int type, float length);
	
	void onScale(int type, float length, float curDis);
}
