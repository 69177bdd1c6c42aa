/*
 * Hit-tests touches against a sub-chart's markers while trendlinechart.showAlertDialog is set. A
 * hit shows the shared cross-info view at that marker's x, and a miss hides the cross through
 * ChartActionPanel.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;

class CrossTouchListener
    implements View.OnTouchListener
{

	final SubChart chart;
	
	CrossTouchListener(SubChart subChart)
    {  
		chart = subChart;
	}
	
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
    	boolean dis = false;
        // With the flag cleared, every touch just hides the cross.
        if(trendlinechart.showAlertDialog)
        {
        	boolean flag = true;
            List markerList = (List)chart.markerList;
            final Iterator iterator = markerList.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                final LineStyle marker = (LineStyle)iterator.next();
                // The marker's width gives its x, shifted by half the chart zoom, and its dash
                // length gives its y.
                int x = (int)(marker.getWidth() + chart.host.getChartZoom() / 2.0F);
                int dx = (int)event.getX() - x;
                int dy = (int)(event.getY() - marker.getDashLength());
                double dist = Math.pow(dx, 2D) + Math.pow(dy, 2D);
                // touch counts as a hit within three times the marker size
                double accuracy = Math.pow(marker.getSpacing() * 3F, 2D);
                // Squared distances are compared, so no square root is needed. Spacing 4 gives a
                // radius of 12, so dx 6, dy 8 (36+64=100 ≤ 144) is a hit.
                if(dist <= accuracy)
                {
                	ChartActionPanel.updateFirstVisible();
                	// The cross-info view is created first if needed, since showAtX goes through
                	// the static reference.
                	chart.host.ensureCrossInfoView();
                    ChartActionPanel.crossInfoView.showAtX(marker.getWidth());
                    Log.e("Kestrel", "showcross");
                    flag = false;
                }            	
                
                if(flag) {
                	ChartActionPanel.hideCross();
                }
            } while(true);        
        }
        else
        {
        	ChartActionPanel.hideCross();
        }
        // Always false, so the touch isn't consumed and the view's own touch handling still runs.
        return dis;
    }
	
}
