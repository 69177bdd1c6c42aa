/*
 * Touch handler that sends events to the host and consumes them only while trendlinechart's static
 * chartEnabled and deleteMode flags are both false; otherwise it returns false, leaving the event
 * unconsumed.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener implements View.OnTouchListener{

	final MainContentChart chart;
	ChartTouchListener(MainContentChart chart){
		this.chart=chart;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(!trendlinechart.chartEnabled && !trendlinechart.deleteMode)
		{
			chart.host.handleTouch(event);
			return true;
		}
		return false;
	}

}
