/*
 * Handles the line-type dialog. Position 0 starts point setting on a cleared trend-line chart, and
 * other positions pick a parallel-line, trend-line or last-record tool. Every choice then updates
 * the chart widths and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class LineTypeClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    LineTypeClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ChartActionPanel.analyzeToolSelection = i;
        ChartConstants.drawingPending = false;
        ChartActionPanel.resetTrendlineFlags();
        // Trend-line flags are reset before either branch sets its own.
        if (i == 0) {
            trendlinechart.drawMode = true;
            ChartActionPanel.trendLineChart.clearLines();
            ChartActionPanel.trendLineChart.pendingPoints.clear();
            this.host.isSelected = true;
            if (TabFragment.trendToggleButton != null) {
                TabFragment.trendToggleButton.setSelected(false);
            }
            if (this.host.iconView != null) {
                this.host.iconView.setSelected(false);
            }
            // Because i is 0 here, this is always PointSetMode.fromIndex(0).
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(i);
            ChartActionPanel.mainChart.setRedraw(false);
            ChartActionPanel.mainChart.invalidate();
            ChartActionPanel.trendLineChart.refresh();
        } else {
            // Position 1 maps to Parallel_Line, 2 to Trend_Line and any other value to
            // Last_Record; for example, i = 3 gives Last_Record.
            ChartActionPanel.drawTool = DrawingToolType.fromIndex(i == 1 ? DrawingToolType.Parallel_Line.ordinal() : i == 2 ? DrawingToolType.Trend_Line.ordinal() : DrawingToolType.Last_Record.ordinal());
            ChartActionPanel.mainChart.setRedraw(true);
            ChartActionPanel.trendLineChart.keepTrendPowerLines();
            ChartActionPanel.trendLineChart.invalidate();
            // Last_Record also turns manual zoom on and loads the saved lines.
            if (ChartActionPanel.drawTool == DrawingToolType.Last_Record) {
                trendlinechart.isManualZoom = true;
                ChartActionPanel.trendLineChart.loadLines();
            }
        }
        ChartActionPanel.updateChartWidths();
        this.host.activeDialog.dismiss();
    }
}
