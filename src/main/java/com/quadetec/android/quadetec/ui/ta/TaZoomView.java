/*
 * Turns a two-finger pinch over the chart into bar-size changes. onInterceptTouchEvent lets
 * single-finger touches reach the children and takes over the gesture once a second pointer is
 * down; onTouchEvent then compares the distance between the pointers with the last distance and
 * asks the panel for a quote at the bar size TabFragment.computeBarSize returns. The pointer count
 * is static, and the cross, flag and timing state are static fields of ChartActionPanel, so this
 * state is shared across instances.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public class TaZoomView extends RelativeLayout {
  private float		lastSpacing		= 0f;
  /**
   * Static, so every instance shares one count. ACTION_DOWN resets it to 1, each extra pointer
   * adds one, and onTouchEvent sets it to 0 on ACTION_UP.
   */
  private static int touchCount=0;

  private Handler handler = new Handler();
	private final Runnable resetRunnable = new ResetFlagRunnable(this);
  ChartActionPanel 	panel;
	public TaZoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TaZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TaZoomView(Context context) {
		super(context);
	}

	/**
	 * Reassigns only when a different panel is passed.
	 */
	public void setPanel(ChartActionPanel panel) {
		if (panel != this.panel) {
			assignPanel(panel);
		}
	}

	public void assignPanel(ChartActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
    	touchCount=1;
    	ChartActionPanel.updateFirstVisible();
    	break;
    case MotionEvent.ACTION_POINTER_DOWN:
    	Log.e("zoomdbg","onInterceptTouchEventACTION_POINTER_DOWN");
    	ChartActionPanel.hideCross();
      lastSpacing = computeSpacing(event);
      touchCount++;
			Log.e("zoomdbg","onInterceptTouchEventACTION_POINTER_DOWN"+event.getPointerCount());
      // Returning true takes the rest of the gesture from the children. Any pending flag reset is
      // cancelled first, because a new pinch has started.
      if(event.getPointerCount()>1)
      {
        Log.e("zoomdbg","setScroll");
  			handler.removeCallbacks(resetRunnable);
    		ChartActionPanel.flagU=true;
  			if(ChartActionPanel.crossInfoView!=null)
  	    {
  	    	ChartActionPanel.hideCross();
  	    }
        return true;
      }
      break;
    case MotionEvent.ACTION_POINTER_UP:
      touchCount--;
      if(event.getPointerCount()>1)
      {
        return true;
      }
      break;
    case MotionEvent.ACTION_MOVE:
      if(event.getPointerCount()>1)
      {
        return true;
      }
    	break;
    default:
      break;
	}
		return false;
	}

	 /**
	  * Euclidean distance between the first two pointers; pointers 3 and 4 pixels apart on each
	  * axis give 5. The event must carry at least two pointers.
	  */
	 private float computeSpacing(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return (float) Math.sqrt(x * x + y * y);
	 }

	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	    // While trendlinechart.chartEnabled is true, the event is declined so that it can be
	    // handled elsewhere.
	    if (trendlinechart.chartEnabled){
	      return false;
	    }
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	      case MotionEvent.ACTION_DOWN:
	    	  touchCount=1;
	      	break;
	      case MotionEvent.ACTION_POINTER_UP:
	        touchCount--;
	        break;
	      case MotionEvent.ACTION_UP:
	      Log.e("zoomdbg3","ACTION_UP");
		  touchCount=0;
	      if(ChartActionPanel.flagU==true)
	      { 
	      	// After a pinch (flagU set), resetRunnable is posted to run one second after the last
	      	// finger lifts.
	      	handler.postDelayed(resetRunnable, 1000);
	      }
	        break;
	      case MotionEvent.ACTION_MOVE:
	        	Log.e("zoomdbg3","Touchhhhhhhhh");
	        // Only multi-finger moves zoom. The 1-pixel margin on each side keeps small jitter
	        // from triggering a change.
	        if (touchCount>=2) {
	          if(ChartActionPanel.crossInfoView!=null)
	          {
	          	ChartActionPanel.hideCross();
	          }
	          
	          float spacing = computeSpacing(event);
	          IndicatorView.divergenceEnabled=false;
	           if (spacing > lastSpacing + 1) { // zoom out
	            ChartActionPanel.crossEnabled=false;
	            ChartActionPanel.timeBo=System.currentTimeMillis();
	            // updateQuote is called only when more than 20 ms have passed since
	            // ChartActionPanel.timeBp.
	            if(ChartActionPanel.timeBo-ChartActionPanel.timeBp>20)
	            {
	              Log.e("zoomdbg3","Zoom out");
	            panel.updateQuote(
	                TabFragment.computeBarSize(true,panel.mainChart.getScrollViewWidth()),
	                false
	                );
	            }
	            // The spacing is stored even when the update was skipped, so the next step is
	            // measured from this position.
	            lastSpacing = spacing;
	          }
	          else if (spacing < lastSpacing - 1) { // zoom in
	            ChartActionPanel.crossEnabled=false;
	            ChartActionPanel.timeBo=System.currentTimeMillis();
	            if(ChartActionPanel.timeBo-ChartActionPanel.timeBp>20)
	            {
	          	  Log.e("zoomdbg3","Zoomm IN");
	            panel.updateQuote(
	                TabFragment.computeBarSize(false,panel.mainChart.getScrollViewWidth()),
	                false
	                );
	            }
	            lastSpacing = spacing;
	           }
	        }
	        break;
	      case MotionEvent.ACTION_CANCEL:
          ChartActionPanel.hideCross();
          break;
	      default:
	        break;
	    }
	    return true;
	  }
}
