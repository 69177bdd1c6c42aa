/*
 * Touch handler that sends chart touches to the shared trend-line chart while drawing or deleting,
 * and otherwise lets events pass through.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public class TrendlineTouchListener implements android.view.View.OnTouchListener {

    final ChartActionPanel panel;

    public TrendlineTouchListener(ChartActionPanel chartactionpanel) {
        panel = chartactionpanel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // With trend-only mode and System_Support point setting, the first touch turns off chart
        // and draw mode and is not consumed. Later touches reach the chart only if deleteMode is
        // set.
        if (TabFragment.trendOnlyMode && trendlinechart.chartEnabled && trendlinechart.drawMode && ChartActionPanel.pointSetMode == PointSetMode.System_Support) {
            trendlinechart.chartEnabled = false;
            trendlinechart.drawMode = false;
            return false;
        } else if (trendlinechart.chartEnabled || trendlinechart.deleteMode) {
            // Returning true consumes the event, so other handlers do not receive it.
            ChartActionPanel.trendLineChart.handleTouch(motionevent);
            return true;
        } else {
            return false;
        }
    }
}
