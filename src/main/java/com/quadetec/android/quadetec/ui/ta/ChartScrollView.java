/*
 * A horizontal scroller that passes scroll, touch and key events on to its host panel. Every
 * scroll change is clamped to the host's maximum, and unless layoutScroll is set it calls
 * resetZoom with whether a single finger is down. While trendlinechart.chartEnabled is set, all
 * touches are declined without scrolling. A touch with two or more pointers is declined without
 * reaching the default handling. bindHost must run before any event arrives, because host is used
 * without a null check.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ChartScrollView extends HorizontalScrollView {
    
    private ChartActionPanel host;
    /**
     * Set on single-finger down or move and cleared on up; passed to resetZoom so the host can
     * tell a drag from other scrolling.
     */
    private boolean touching;
    /**
     * While true, scroll changes skip resetZoom; the clamp to the maximum still applies.
     */
    private boolean layoutScroll;
    public ChartScrollView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }



    public ChartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartScrollView(Context context) {
        super(context);
    }
    
    public void setDataHost(ChartActionPanel host) {
        if (host != this.host) {
            bindHost(host);
        }
    }
    
    public void bindHost(ChartActionPanel host) {
        this.host = host;
    }

    public void setLayoutScroll(boolean layoutScroll) {
		this.layoutScroll = layoutScroll;
	}
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	// With a host maximum of 1200, a scroll to 1250 is sent back to (1200, 0), and the
    	// vertical offset is forced to 0.
    	if(l > host.getMaxScrollX()){
    		scrollTo(host.getMaxScrollX(), 0);
    	}
    	if(!layoutScroll){
    		 host.resetZoom(touching);	
    	}
       super.onScrollChanged(l, t, oldl, oldt);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// A static flag shared by every instance; while it is set, touches are never taken from
    	// child views.
    	if(ChartActionPanel.interceptDisabled){
    		return false;
    	}else{
    		return super.onInterceptTouchEvent(ev);   		
    	}
    }

    @Override
	public boolean onTouchEvent(MotionEvent ev) {
    	boolean flag = false;
    	// When the trend line chart is enabled this returns false without calling super, so the
    	// view does not scroll.
    	if(!trendlinechart.chartEnabled){
    		    switch (ev.getAction()) {
	            case MotionEvent.ACTION_UP:
	            	touching = false;
	                host.scheduleHide();
	                break;
	                
	            case MotionEvent.ACTION_DOWN:
	            case MotionEvent.ACTION_MOVE:
	            	// Divergence mode is switched off on any down or move, even when the
	            	// multi-pointer check below returns early.
	            	IndicatorView.divergenceEnabled = false;
	            	if (ev.getPointerCount()<2) {
		                touching = true;
		                host.cancelHide();
	            	} else {
	            		// Returns false before super sees the event, and touching keeps its
	            		// previous value.
	            		return flag;
	            	}
		                break;
	            default:
	                break;
	        }
    		flag = super.onTouchEvent(ev);
	        return flag;
    	}else{
    		return flag;
    	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // D-pad left and right reset the zoom as a non-touch scroll before the default key
            // handling runs.
            host.resetZoom(false);
            break;
        default:
            break;
        }
		return super.onKeyDown(keyCode, event);
	}
}
