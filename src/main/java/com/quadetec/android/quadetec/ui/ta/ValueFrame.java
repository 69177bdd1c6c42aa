/*
 * Draws the grid lines that frame a chart's stacked panels: horizontal separators between value
 * areas, and left edges beside the visible sub-charts and the main chart. bindChart must run
 * first, because it looks up the panels from a ChartActionPanel and sets the pen width from the
 * display size. onDraw then works upward from the bottom, subtracting each panel's height to find
 * where each line goes.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.ResourceIds2;

public class ValueFrame extends View implements View.OnTouchListener {
	
	private  final Paint gridPaint = new Paint();
	private View mainChartView;
	private View subChart0View;
	private View subChart1View;
	private View subChart2View;
	private View dateView;
	private View subValueView2;
	private View subValueView1;
	private View subValueView0;
	ChartActionPanel chartFragment;
	Display display;
	
	public ValueFrame(Context context) {
		super(context);
	}
	public ValueFrame(Context context, AttributeSet attrs)
	{
	 super(context, attrs);
	}
	
	public ValueFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Rebinds only when a different panel is passed, so the view lookups aren't repeated.
	 */
	public void setChartFragment(ChartActionPanel chartFragment) {
		if(chartFragment != this.chartFragment) {
			bindChart(chartFragment);
		}
	}
	
	public void bindChart(ChartActionPanel chartFragment) {
		this.chartFragment = chartFragment;
		this.mainChartView = chartFragment.findView(ResourceIds2.mainChart);
		this.dateView = chartFragment.findView(ResourceIds2.dateView);
		this.subChart1View = chartFragment.findView(ResourceIds2.subChart1);
		this.subChart2View = chartFragment.findView(ResourceIds2.subChart2);
		this.subChart0View = chartFragment.findView(ResourceIds2.subChart0);
		this.subValueView0 = chartFragment.findView(ResourceIds2.subValueView0);
		this.subValueView1 = chartFragment.findView(ResourceIds2.subValueView1);
		this.subValueView2 = chartFragment.findView(ResourceIds2.subValueView2);
		 gridPaint.setStyle(Paint.Style.STROKE);
		// The themed grid colour is used only for early learners with the trend chart theme; all
		// other cases draw black.
		if (Quadetec.isEarlyLearner() && TabFragment.trendChartTheme) {
			gridPaint.setColor(getResources().getColor(ColorResources.trendChartGridColor));
		} else {
			gridPaint.setColor(Color.BLACK);
		}
		display = ((WindowManager)chartFragment.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The pen width follows the display's shorter side: 1280x720 gives 2 pixels, and 800x480
		// gives 1 because 480 is not above 480.
		if (display.getWidth() > display.getHeight()) {
			if (display.getHeight() > 480) { 
				gridPaint.setStrokeWidth(2);
			} else {
				gridPaint.setStrokeWidth(1);
			}
		} else {
			if (display.getWidth() > 480) {
				gridPaint.setStrokeWidth(2);
			} else {
				gridPaint.setStrokeWidth(1);
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws nothing until bindChart has set the views.
		if (mainChartView == null) {
			return;
		}
		
		int width = getWidth();
		int height = this.getHeight();
		// y marks the bottom of the next panel up and starts at the last pixel row.
		int y = height-1;
		// GONE panels take no space and are skipped. INVISIBLE ones still take space, so y moves
		// past them but no lines are drawn.
		if ( subValueView2.getVisibility() == View.VISIBLE || subValueView2.getVisibility() == View.INVISIBLE ) {
			// Example: height 600 and a 100-pixel subValueView2 put the separator at y 499.
			y -= subValueView2.getHeight();
			// Early learners get no horizontal separators.
			if (!Quadetec.isEarlyLearner() && subValueView2.getVisibility() == View.VISIBLE) {
				canvas.drawLine(0, y, width - 1, y, gridPaint);
			}
			// The left edge runs from just above subChart2 down to the bottom row.
			int y2 = height-subChart2View.getHeight()-2;
			if ( subValueView2.getVisibility()==View.VISIBLE) {
				canvas.drawLine(0, y2, 0, height - 1, gridPaint);
			}
		}
		if ( subValueView1.getVisibility() == View.VISIBLE || subValueView1.getVisibility() == View.INVISIBLE ) {
			// Top of subChart1, measured up from the current y.
			int y2 = y-subChart1View.getHeight()-1;
			if ( subValueView1.getVisibility() == View.VISIBLE) {
				canvas.drawLine(0, y2, 0, y, gridPaint);
			}
			y -= subValueView1.getHeight();
			if (!Quadetec.isEarlyLearner() && subValueView1.getVisibility() == View.VISIBLE) {
				canvas.drawLine(0, y, width - 1, y, gridPaint);
			}
		}
		if ( subValueView0.getVisibility() == View.VISIBLE || subValueView0.getVisibility() == View.INVISIBLE ) {
			int y2 = y-subChart0View.getHeight()-1;
			if ( subValueView0.getVisibility() == View.VISIBLE) {
				canvas.drawLine(0, y2, 0, y, gridPaint);
			}
			y -= subValueView0.getHeight();
			if (!Quadetec.isEarlyLearner() && subValueView1.getVisibility() == View.VISIBLE) {
				canvas.drawLine(0, y, width - 1, y, gridPaint);
			}
		}
		// Steps past the date view, then draws the left edge along the main chart's height above
		// it.
		int y2 = y-dateView.getHeight()+1;
		canvas.drawLine(0, y2-mainChartView.getHeight()-1, 0, y2+1, gridPaint);
		if (Quadetec.isEarlyLearner()) {
			// Early learners also get a left line over the full height.
			canvas.drawLine(0, 0, 0, height, gridPaint);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch unhandled.
		return false;
	}


}
