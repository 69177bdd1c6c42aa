/*
 * Paints the background, frame, separator lines and dashed grid lines that sit behind the host
 * panel's chart views. bindHost finds the main chart, the date axis and three sub charts through
 * the host, then sets paint colours and frame stroke width. onDraw draws nothing until that lookup
 * has found the main chart. It works upward from the bottom edge: sub chart 0, then sub chart 2,
 * then sub chart 1. Each of these that is not GONE takes its height and margins from the space
 * left above it and draws its own grid. The date axis line and the main chart grid go into the
 * space that remains. Colours follow the static Quadetec.isTrend() and TabFragment.captionSix
 * state, which is read both when binding and on every draw.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.Dimens;

public class ChartFrame extends View {
    
    /**
     * framePaint draws the solid frame and separator lines, and gridPaint is handed to every
     * dashed grid line; bindHost sets both to stroke style.
     */
    private final Paint framePaint = new Paint();
    private final Paint gridPaint = new Paint();
    
    // main chart view
    private View mainChartView;
    
    // date axis and sub charts
    private View dateView;
    /**
     * These sub charts are laid out bottom-up in the order 0, 2, 1 by onDraw, and each one's top
     * edge becomes the bottom of the next.
     */
    private SubChart subChart1;
    private SubChart subChart2;
    private SubChart subChart0;
    
    /**
     * These colours are chosen once in bindHost; frameColor is set on framePaint again before each
     * separator line.
     */
    private int gridColor;
    private int frameColor;
    Display display;
    ChartActionPanel host;

	private ChartFrame frame;	
    
    public ChartFrame(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }



    public ChartFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public ChartFrame(Context context) {
    	
        super(context);
        
    }
    
    /**
     * The views are looked up again only when a different host arrives, so repeated calls with the
     * same panel skip the lookups and paint setup.
     */
    public void setDataHost(ChartActionPanel host) {
        if (host != this.host) {
            bindHost(host);
        }
    }
    
    /**
     * Must run before onDraw can draw anything. The three sub chart lookups are cast to SubChart,
     * so those ids have to resolve to SubChart views or the cast throws.
     */
    public void bindHost(ChartActionPanel host) {
		frame = this;
		this.host = host;
    	mainChartView = host.findView(
                com.quadetec.android.resources.
                    ResourceIds2.mainChart);
    	
    	dateView = host.findView(
                com.quadetec.android.resources.
                    ResourceIds2.dateView);
    	subChart1 = (SubChart)host.findView(
                com.quadetec.android.resources.
                    ResourceIds2.subChart1);
    	subChart2 = (SubChart)host.findView(
                com.quadetec.android.resources.
                    ResourceIds2.subChart2);
    	subChart0 = (SubChart)host.findView(
                com.quadetec.android.resources.
                    ResourceIds2.subChart0);
        
        framePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        
        // The dark trend theme uses a gray frame and the resource grid colour, matching the black
        // background that onDraw paints in the same case; otherwise the frame is black and the
        // grid is gray.
        if (Quadetec.isTrend() && TabFragment.captionSix){
        	frameColor = Color.GRAY;
        	gridColor = getResources().getColor(
        			com.quadetec.android.resources.ColorResources.
        			        trendChartGridColor);
        }else{
        	frameColor = Color.BLACK;
        	gridColor = Color.GRAY;
        }
        framePaint.setColor(frameColor);
        gridPaint.setColor(gridColor);
        display = 
        		(
      			(WindowManager) host.getActivity().
      			          getSystemService(Context.WINDOW_SERVICE)).
      			                       getDefaultDisplay(); 
        // The stroke width comes from the shorter screen side: 800x480 in landscape uses height
        // 480, giving 1 px, while 1280x720 uses 720, giving 2 px.
        if (display.getWidth()>display.getHeight()){
            framePaint.setStrokeWidth(display.getHeight()<=480?1:2);
        }else{
            framePaint.setStrokeWidth(display.getWidth()<=480?1:2);
        }
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Until bindHost has found the main chart, not even the background is painted.
        if (mainChartView == null)
            return;
        
        if (Quadetec.isTrend() && TabFragment.captionSix){
        	canvas.drawColor(Color.BLACK);
        }else{
        	canvas.drawColor(Color.WHITE);
        }
        
        int width = getWidth();
        int height = getHeight();
        
        //Draw frame
        if (!Quadetec.isTrend()){
        	// Outside trend mode a rectangle runs from the top-left to one pixel above the bottom,
        	// with its right edge placed 10 px past the view width. In trend mode only the dark
        	// theme in landscape (width > height) gets a top line.
        	canvas.drawRect(0, 0, width + 10,height -1,framePaint);
        }else{
        	if (TabFragment.captionSix){
        		if (width>height){
            		canvas.drawLine(0,0,width,0, framePaint);	
            	}	
        	}
        }
        
        // bottom of the area still to draw; moves up past each shown sub chart
        height--;
        
        // True for anything but GONE, so an invisible sub chart still reserves its space and
        // separator line; only its dashed lines are skipped by the inner VISIBLE checks.
        if(subChart0.getVisibility() == View.VISIBLE || subChart0.getVisibility() == View.INVISIBLE) {
            // grid lines of the sub chart
            
            RelativeLayout.LayoutParams pars = 
                    (RelativeLayout.LayoutParams)subChart0.getLayoutParams();
            // Top of the sub chart's content: with height 599, sub chart height 100 and
            // bottomMargin 10, y = 599 - 100 - 10 + 1 = 490.
            int y = height - subChart0.getHeight() - pars.bottomMargin + 1;
            
            if(subChart0.getVisibility() == View.VISIBLE)
                VolumeChartView.drawDashedLine(0, y, width, y, 3, canvas, gridPaint);
            
            // Trend sub charts get dashed lines at 1/5, 2/5 and 3/5 of chartheight, each drawn one
            // pixel higher; chartheight 90 gives offsets 18, 36 and 54.
            if(subChart0.isTrendChart()){
            	int chartheight = subChart0.getHeight()- pars.bottomMargin;
            	for(int i=1;i<4;i++) {
            		int newy = y+ chartheight*i/5;
            		if(subChart0.getVisibility() == View.VISIBLE)
            	//draw xaxis line	
            		VolumeChartView.drawDashedLine(0, newy-1, width, newy-1, 3, canvas, gridPaint);
            }
            }else{
            	// Other sub charts get quarter lines using integer division: chartheight 91 gives
            	// offsets 22, 45 and 68.
            	int chartheight =  subChart0.getHeight()- pars.bottomMargin +1;
			for (int i = 1; i < 4; i++) {
				int newy = y + chartheight * i / 4;
				if (subChart0.getVisibility() == View.VISIBLE) {
					IndicatorType type = subChart0.getCurrentIndicator();
					// auto draw xaxis gray line
					if (i == 1 || i == 3) {
						// For these bounded indicators the first and third lines are pushed
						// outward by 5/max * chartheight; a maximum of 100.0 with chartheight 100
						// moves the first line up 5 px and the third down 5 px.
						if (type == IndicatorType.RSI
								|| type == IndicatorType.KDJ
								|| type == IndicatorType.PSY
								|| type == IndicatorType.WR) {
							float ayisu = (float) (5 / subChart0.getMaxValue()
									* chartheight);
							if (i == 1) {
								newy = (int) (newy - ayisu);
							}
							if (i == 3) {
								newy = (int) (newy + ayisu);
							}
						}
					}
					// draw xaxis gray line
					VolumeChartView.drawDashedLine(0, newy - 1, width, newy - 1, 3, canvas, gridPaint);				
				}
			}
            }
            // The separator sits above the top margin, and height moves up to it so the next panel
            // stacks directly above this one.
            y = y - pars.topMargin;
            framePaint.setColor(frameColor);
        	canvas.drawLine(0, y, width, y, framePaint);
        	height = y;
        }
        
        // grid lines of the sub chart
        if(subChart2.getVisibility() == View.VISIBLE || subChart2.getVisibility() == View.INVISIBLE) {
            
	          RelativeLayout.LayoutParams pars = 
	                    (RelativeLayout.LayoutParams)subChart2.getLayoutParams();
	        
	        	// Same layout as sub chart 0, measured from sub chart 0's separator.
	        	int y = height - subChart2.getHeight() - pars.bottomMargin + 1;
            
            if(subChart2.getVisibility() == View.VISIBLE)
            VolumeChartView.drawDashedLine(0, y, width, y, 3, canvas, gridPaint);
            
            if(subChart2.isTrendChart()){
            	int chartheight = subChart2.getHeight()- pars.bottomMargin;
            	for(int i=1;i<4;i++) {
            		int newy = y+ chartheight*i/5;
            		if(subChart2.getVisibility() == View.VISIBLE)
            	//draw xaxis line	
            		VolumeChartView.drawDashedLine(0, newy-1, width, newy-1, 3, canvas, gridPaint);
            }
            }else{
			int chartheight = subChart2.getHeight() - pars.bottomMargin + 1;
			for (int i = 1; i < 4; i++) {
				int newy = y + chartheight * i / 4;
				if (subChart2.getVisibility() == View.VISIBLE) {
					IndicatorType type = subChart2.getCurrentIndicator();
					// auto draw xaxis gray line
					if (i == 1 || i == 3) {
						if (type == IndicatorType.RSI
								|| type == IndicatorType.KDJ
								|| type == IndicatorType.PSY
								|| type == IndicatorType.WR) {
							float ayisu = (float) (5 / subChart2.getMaxValue()
									* chartheight);
							if (i == 1) {
								newy = (int) (newy - ayisu);
							}
							if (i == 3) {
								newy = (int) (newy + ayisu);
							}
						}
					}
					// draw xaxis gray line
					VolumeChartView.drawDashedLine(0, newy - 1, width, newy - 1, 3, canvas, gridPaint);				
					
				}
			}
            }
            y = y - pars.topMargin;
            framePaint.setColor(frameColor);
        	canvas.drawLine(0, y, width, y, framePaint);
        	height = y;
        }

        
        // grid lines of the sub chart
        if(subChart1.getVisibility() == View.VISIBLE || subChart1.getVisibility() == View.INVISIBLE) {
            
            RelativeLayout.LayoutParams pars = 
                (RelativeLayout.LayoutParams)subChart1.getLayoutParams();
            // Unlike the other two sub charts, y here and chartheight in the non-trend branch are
            // computed without the +1.
            int y = height - subChart1.getHeight() - pars.bottomMargin;
            
            if(subChart1.getVisibility() == View.VISIBLE)
            VolumeChartView.drawDashedLine(0, y, width, y, 3, canvas, gridPaint);
            
            if(subChart1.isTrendChart()){
            	int chartheight = subChart1.getHeight()- pars.bottomMargin;
            	for(int i=1;i<4;i++) {
            		int newy = y+ chartheight*i/5;
            		if(subChart1.getVisibility() == View.VISIBLE)
            	//draw xaxis line	
            		VolumeChartView.drawDashedLine(0, newy-1, width, newy-1, 3, canvas, gridPaint);
            }
            }else{
			int chartheight = subChart1.getHeight() - pars.bottomMargin;
			for (int i = 1; i < 4; i++) {
				int newy = y + chartheight * i / 4;
				if (subChart1.getVisibility() == View.VISIBLE) {
					IndicatorType type = subChart1.getCurrentIndicator();
					// auto draw xaxis gray line
					if (i == 1 || i == 3) {
						if (type == IndicatorType.RSI
								|| type == IndicatorType.KDJ
								|| type == IndicatorType.PSY
								|| type == IndicatorType.WR) {
							float ayisu = (float) (5 / subChart1.getMaxValue()
									* chartheight);
							if (i == 1) {
								newy = (int) (newy - ayisu);
							}
							if (i == 3) {
								newy = (int) (newy + ayisu);
							}
						}
					}
					// draw xaxis gray line
					VolumeChartView.drawDashedLine(0, newy - 1, width, newy - 1, 3, canvas, gridPaint);				

				}
			}
            }
            y = y - pars.topMargin;
            framePaint.setColor(frameColor);
        	canvas.drawLine(0, y, width, y, framePaint);
        	height = y;
        }
            
    // In compared trend mode with chart mode 1, the main area is split into a lower grid and an
    // upper grid, with a value band between them.
    if(TabFragment.trendCompared && (MainValueView.chartMode == 1)){
    		framePaint.setColor(frameColor);
    		// The date axis top line sits dateView's height above the current bottom, plus one
    		// pixel.
    		int y = height - dateView.getHeight() + 1;
    		canvas.drawLine(0, y, width, y, framePaint);

    		y -= 16;	// The distance between mainChartView and dateView
            VolumeChartView.drawDashedLine(0, y, width, y, 3, canvas, gridPaint);
    		float utpergap = (mainChartView.getHeight() - 16)/2 - 
   			host.getResources().getDimension(
            Dimens.tachart_value_height);

    		float ut = 0;
    		for(int i=1; i<=IndicatorView.defaultSpan; i++) {
    			ut = y - i*utpergap/IndicatorView.defaultSpan;
                VolumeChartView.drawDashedLine(0, ut, width, ut, 3, canvas, gridPaint);
    		}
    		// A solid grid line marks the top of the value band, one band height above the last
    		// lower-half line.
    		float valueTop = ut - host.getResources().getDimension(Dimens.tachart_value_height);
    		canvas.drawLine(0, valueTop, width, valueTop, gridPaint);
    		// The upper lines divide the space from valueTop down to the band height evenly; at i
    		// = defaultSpan, ut equals the band height measured from the top of this view.
    		for(int i=1; i<=IndicatorView.defaultSpan; i++) {
    			ut = valueTop - (valueTop - host.getResources().getDimension(
                    Dimens.tachart_value_height)) * i / IndicatorView.defaultSpan;
                VolumeChartView.drawDashedLine(0, ut, width, ut, 3, canvas, gridPaint);
    		}
            
    	}else{
	        framePaint.setColor(frameColor);
            int y = height - dateView.getHeight() + 1;
            canvas.drawLine(0, y, width, y, framePaint);

            y -= 16;	// The distance between mainChartView and dateView
            VolumeChartView.drawDashedLine(0, y, width, y, 3, canvas, gridPaint);
            // Lines go at i/defaultSpan of the main height less 16, excluding the last step. For y
            // 500, main height 416 and span 4, they land at 400, 300 and 200.
            int utpergap = mainChartView.getHeight() - 16;
            int ut;
            for(int i=1; i<IndicatorView.defaultSpan; i++) {
                ut = y - i*utpergap/IndicatorView.defaultSpan;
                VolumeChartView.drawDashedLine(0, ut, width, ut, 3, canvas, gridPaint);
            }
            
            // The topmost dashed line closes the main chart grid: 500 - 416 - 1 + 16 = 99 in the
            // example above.
            ut = y - mainChartView.getHeight() - 1 + 16;
            VolumeChartView.drawDashedLine(0, ut, width, ut, 3, canvas, gridPaint);
    	}
        }  
    }
