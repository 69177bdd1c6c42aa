/*
 * Toggles the trend-line eraser in three states. If the chart is enabled, it is turned off and
 * delete mode turned on. Otherwise delete mode is turned off if set, or turned on if not. In
 * non-free editions, entering delete mode also erases trend lines. Every path then syncs the
 * buttons, hides the cross and closes the active dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

import java.util.Iterator;

class TrendlineToggleClickListener implements View.OnClickListener {
    final ChartActionPanel host;

    TrendlineToggleClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(View view) {
        boolean z;
        if (trendlinechart.chartEnabled) {
            trendlinechart.deleteMode = true;
            trendlinechart.drawMode = false;
            trendlinechart.chartEnabled = false;
            Iterator it = ChartActionPanel.trendLineChart.lines.iterator();
            // true once any line other than a trend-power line is found
            while (true) {
                // z is reset on every pass, so it ends true only when the loop stops on a line
                // whose source is not TrendPower_Line.
                z = false;
                if (!it.hasNext()) {
                    break;
                }
                TrendLine trendLine = (TrendLine) it.next();
                Log.e("marlow", "line" + trendLine.getSource());
                if (!trendLine.getSource().equals(DrawingToolType.TrendPower_Line)) {
                    z = true;
                    break;
                }
            }
            // Redraw stays on only while lines other than trend-power ones remain; an empty list
            // turns it off.
            if (z) {
                ChartActionPanel.mainChart.setRedraw(true);
            } else {
                ChartActionPanel.mainChart.setRedraw(false);
            }
            ChartActionPanel.updateChartWidths();
            ChartActionPanel.trendLineChart.refresh();
            if (!Quadetec.isFreeEdition()) {
                this.host.eraseTrendlines();
            }
        } else if (trendlinechart.deleteMode) {
            trendlinechart.deleteMode = false;
        } else {
            trendlinechart.deleteMode = true;
            if (!Quadetec.isFreeEdition()) {
                this.host.eraseTrendlines();
            }
        }
        // Buttons are synced from the final flags, so they show the state after this click.
        ChartActionPanel.actionImageButton.setSelected(trendlinechart.deleteMode);
        ChartActionPanel.eraserButtonTrend.setSelected(trendlinechart.chartEnabled);
        this.host.setToolAlpha(trendlinechart.chartEnabled);
        ChartActionPanel.hideCross();
        this.host.activeDialog.dismiss();
    }
}
