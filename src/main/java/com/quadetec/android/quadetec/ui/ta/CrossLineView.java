/*
 * Draws a crosshair made of a vertical line at crossX, running from top to the bottom edge, and a
 * horizontal line across the full width at crossY. setCrossPosition stores the point and requests
 * a redraw. settop only stores the start of the vertical line, so the change appears on the next
 * redraw. The line colour is chosen from the theme flags by each constructor.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public class CrossLineView extends View {
    
    private final Paint linePaint = new Paint();
    
    private float crossX;
    private float crossY;
    /**
     * The y coordinate where the vertical line starts; 0 makes it span the full height.
     */
    float top =0;
    public CrossLineView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        
        initColors();
    }



    public CrossLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initColors();
    }

    public CrossLineView(Context context) {
        super(context);
        
        initColors();
    }
    
    public void initColors() {
        
    	// The colour is read from the theme flags only when this runs, so a later theme change
    	// shows up only if initColors is called again.
    	if (Quadetec.isTrend() && TabFragment.captionSix) {
    		linePaint.setColor(Color.parseColor("#CCCCCC"));
    	}else{
      			linePaint.setColor(this.getResources().getColor(
      		                com.quadetec.android.resources.
      		                    ColorResources.crossline));
    	}
    }
    
    @Override
    public void onDraw(Canvas canvas) {
    	
        super.onDraw(canvas);
        
        canvas.drawLine(crossX, top, crossX, this.getHeight(), linePaint);
        canvas.drawLine(0, crossY, this.getWidth(), crossY, linePaint);
    }
    
    public void setCrossPosition(float x, float y) {
    	
        this.crossX = x;
        this.crossY = y;
        
        invalidate();
    }
    /**
     * No invalidate here, unlike setCrossPosition, so the new top takes effect only on the next
     * redraw.
     */
    public void settop(float i){
    	
    	this.top = i;
    	
    }
}
