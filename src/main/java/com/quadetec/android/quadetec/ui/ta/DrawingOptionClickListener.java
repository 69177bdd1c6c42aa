/*
 * Handles the eraser options dialog. Position 0 enters delete mode, 1 clears the drawn lines and
 * markers and syncs every eraser and trend button, and 2 asks for confirmation in a second dialog.
 * Every choice then clears the pending-drawing flag and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class DrawingOptionClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    DrawingOptionClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The choice is stored in shared state before the switch reads it back.
        ChartActionPanel.eraserSelection = i;
        switch (ChartActionPanel.eraserSelection) {
            case 0:
                // Delete mode is shown by setting button three to near-full alpha (250); case 1
                // later sets it to 150.
                trendlinechart.deleteMode = true;
                this.host.actionButtonThree.setAlpha(250);
                break;
            case 1:
                // With persistTools, only filterPowerLines runs, with redraw off. Otherwise all
                // lines are cleared.
                if (TabFragment.persistTools) {
                    ChartActionPanel.trendLineChart.filterPowerLines();
                    ChartActionPanel.mainChart.setRedraw(false);
                } else {
                    ChartActionPanel.trendLineChart.clearLines();
                }
                ChartActionPanel.trendLineChart.markers.clear();
                ChartActionPanel.mainChart.clearSeries();
                trendlinechart.deleteMode = false;
                // If no trend line is active, drawing simply stops. Otherwise the direction lines
                // are saved, main-chart refresh is blocked, and the chart stays enabled.
                if (!TabFragment.trendLineActive) {
                    trendlinechart.drawMode = false;
                } else {
                    ChartActionPanel.trendLineChart.saveDirectionLines();
                    MainContentChart.allowRefresh = false;
                    // The two point-setting modes re-arm drawing mode, while a plain trend or
                    // parallel tool with no point mode turns drawing off.
                    if (ChartActionPanel.pointSetMode == PointSetMode.System_Support || ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint) {
                        trendlinechart.drawingMode = true;
                    }
                    if (ChartActionPanel.pointSetMode == PointSetMode.NONE && (ChartActionPanel.drawTool.equals(DrawingToolType.Trend_Line) || ChartActionPanel.drawTool.equals(DrawingToolType.Parallel_Line))) {
                        trendlinechart.drawMode = false;
                    }
                    trendlinechart.chartEnabled = true;
                }
                this.host.actionButtonThree.setAlpha(150);
                // Five buttons are synced from the two flags: the eraser buttons follow
                // chartEnabled, and the action and delete buttons follow deleteMode.
                ChartActionPanel.eraserButtonTrend.setSelected(trendlinechart.chartEnabled);
                ChartActionPanel.actionImageButton.setSelected(trendlinechart.deleteMode);
                this.host.actionButtonThree.setSelected(trendlinechart.deleteMode);
                this.host.eraserButtonSmall.setSelected(trendlinechart.chartEnabled);
                this.host.tabFragment.eraserButton.setSelected(trendlinechart.deleteMode);
                ChartActionPanel.mainChart.invalidate();
                break;
            case 2:
                // The button labelled with the cancel string runs CancelClickListener, which does
                // nothing. The OK-labelled button runs ClearDrawingClickListener.
                new CustomDialogBuilder(this.host.activity).setTitleResource(StringIds.paint_analyze).setMessageResource(StringIds.paint_analyze_save).setPositiveButton(StringIds.cancal_btn, new CancelClickListener(this)).setNegativeButton(StringIds.ok_btn, new ClearDrawingClickListener(this)).show();
                break;
            default:
                break;
        }
        // This runs for every position, including ones outside 0 to 2.
        ChartConstants.drawingPending = false;
        dialogInterface.dismiss();
    }
}
